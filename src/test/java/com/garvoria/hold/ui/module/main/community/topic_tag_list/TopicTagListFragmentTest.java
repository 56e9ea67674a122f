/*
 * Opens the topic list and checks that its one header is the ad banner requested with ads_id 5,
 * that four topics follow, and that tapping a topic starts the topic page with that topic's id.
 */
package com.garvoria.hold.ui.module.main.community.topic_tag_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.find.FindTestCase;
import com.garvoria.hold.ui.module.topic_tag.TopicTagFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** All topics ("全部专题") under the ad banner of position 5; a row opens its topic page. */
public class TopicTagListFragmentTest extends FindTestCase {

    @Test
    public void allTopicsUnderTheirBannerOpenTheTopicPage() throws Exception {
        TopicTagListFragment.launch(RuntimeEnvironment.getApplication());
        TopicTagListFragment topics = openNext();
        RecyclerView list = topics.getView().findViewById(R.id.rv_list);
        // Row positions below count the header, so the wait covers it as well as the data; row 0
        // is then the banner and row 3 the third topic.
        waitUntil(() -> topics.getRecyclerViewAdapter().getData().size() > 0 && topics.getRecyclerViewAdapter().getHeaderLayoutCount() == 1);
        assertEquals("5", sBackend.requests("/ad/list").get(0).param("ads_id"));
        assertNotNull(row(list, 0).findViewById(R.id.ads_banner));
        assertEquals(4, topics.getRecyclerViewAdapter().getData().size());
        assertEquals("行情讨论", ((TextView) row(list, 3).findViewById(R.id.tv_topic_tag_title)).getText().toString());
        tap(row(list, 3));
        Intent page = nextStarted();
        assertEquals(TopicTagFragment.class.getName(), page.getStringExtra("fragment_class_name"));
        // The topic id travels in the arguments bundle under TOPIC_TAG_ID.
        assertEquals("26", page.getBundleExtra("fragment_arguments").getString("TOPIC_TAG_ID"));
    }
}
