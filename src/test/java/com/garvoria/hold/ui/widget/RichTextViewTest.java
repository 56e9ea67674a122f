package com.garvoria.hold.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.R;
import com.garvoria.hold.ui.base.activity.Hosts;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Links inside the rich text (EllipsizedRichTextView) of a post row in a topic tag's feed. */
public class RichTextViewTest extends BackendTestCase {

    /**
     * Searches the view tree depth-first for the first TextView whose text contains the topic
     * label. It gives null when no such view is attached yet, which tells the scroll loop to go
     * on.
     */
    private static TextView find(View v) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains("#比特币#")) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on a link: the movement method hands it to the span under the finger. */
    private static void tap(TextView view, ClickableSpan span) {
        span.onClick(view);
    }

    @Test
    public void tappedInAppLinkOpensItsScreenWhileAColourMarkIsPlainText() {
        Application app = RuntimeEnvironment.getApplication();
        // The content is set before the page is launched, so the feed the page loads carries the
        // two links.
        sBackend.store.find("posts", "id", 101).addProperty("content",
                "<a href='hold://special_color'>重点</a>：看好 <a href='hold://new_topic_detail?topic_id=21'>#比特币#</a>");
        TopicTagFragment.launch(app, "21");
        FragmentActivity page = Hosts.openStarted();
        View root = page.getWindow().getDecorView();
        RecyclerView feed = page.findViewById(R.id.rv_list);
        waitUntil(() -> feed.getAdapter().getItemCount() > 1);
        // scrolls down the feed to the post
        for (int i = 0; i < feed.getAdapter().getItemCount() && find(root) == null; i++) {
            feed.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView row = find(root);
        ClickableSpan[] spans = ((Spanned) row.getText()).getSpans(0, row.getText().length(), ClickableSpan.class);
        // The colour mark is a ClickableSpan too, so two spans are expected although only one
        // acts.
        assertEquals(2, spans.length);
        // Clears what was started so far, so only what the taps start is judged.
        shadowOf(app).clearNextStartedActivities();
        tap(row, spans[0]);
        // The first span, the colour mark, starts nothing.
        assertNull(Hosts.started());
        tap(row, spans[1]);
        Intent topic = Hosts.started();
        assertEquals(TopicTagFragment.class.getName(), topic.getStringExtra("fragment_class_name"));
        // The tag id comes from the href's topic_id=21.
        assertEquals("21", topic.getBundleExtra("fragment_arguments").getString("TOPIC_TAG_ID"));
    }
}
