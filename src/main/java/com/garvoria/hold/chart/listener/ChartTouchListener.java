/*
 * Turns raw touches on a Chart into drags, pinch zooms, fling scrolling, tap-driven indicator
 * switching and long-press selection on the chart's Timeline. onTouch first passes each event to a
 * GestureDetector, which calls the tap, long-press and fling overrides here. It then dispatches by
 * action to onActionDown, onActionPointerDown, onActionZoom or onActionDrag. These handlers share
 * mLastDownX, which both drags and flings measure from, and the chart's Mode, which decides
 * whether a move drags or zooms. A fling drives a Scroller from a ValueAnimator whose frames
 * replay onActionDrag, and scroll positions and indicator changes go out through the three
 * callbacks.
 */
package com.garvoria.hold.chart.listener;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.TemplateSettings;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.util.GlobalHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

  /**
   * Minimum two-finger spacing, from GlobalHelper.getRawSize; at or below it, pointer-down and
   * move events start or apply no zoom.
   */
  private final float MIN_DISTANCE= GlobalHelper.getRawSize(1,8);

  private Chart mChart;
  private GestureDetector mGestureDetector;
  /**
   * Finger spacing at the moment zoom started; each zoom step divides the current spacing by this,
   * so the scale is relative to the pinch start, not to the previous move.
   */
  private float mLastDistance;
  /**
   * Anchor for drag offsets; set on each down and reset to the release point when a fling starts.
   */
  private float mLastDownX;
  private float mLastDownY;
  private long mLastDownTime;
  private Callback<String> mSubChangeListener;
  private Callback<String> mMainChangeListener;
  private Callback<Integer> mScrollListener;
  private ValueAnimator mScrollAnimator;
  private Scroller mScroller;
  boolean isReverseScrolling =false;   //是否反向滚动
  /**
   * Names cycled by taps, empty by default so taps change nothing until a setter supplies a list;
   * the setters keep the caller's list itself, not a copy, and it must not be null since the tap
   * handlers call isEmpty on it.
   */
  private List<String> mSubIndicator = new ArrayList<>();
  private List<String> mMainIndicator = new ArrayList<>();

  public ChartTouchListener(Chart chart) {
    mChart = chart;
    mGestureDetector = new GestureDetector(mChart.getContext(), this);
    initFlingAnimation();
  }

  /**
   * Builds the fling machinery: the animator's 0 to 1 value is never read and serves only as a
   * per-frame tick that advances the Scroller and replays its position through onActionDrag.
   * Calling this again replaces both objects.
   */
  public void initFlingAnimation() {
    mScroller = new Scroller(mChart.getContext(), null, true);
    mScrollAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Returns false once the fling has run out, and the animator then stops itself.
        if (mScroller.computeScrollOffset()) {
          // For a leftward fling the growing Scroller x is mirrored about the release point, so
          // the drag delta runs the other way.
          onActionDrag(isReverseScrolling ? 2 * mLastDownX - mScroller.getCurrX() : mScroller.getCurrX(), mScroller.getCurrY());
        } else {
          mScrollAnimator.cancel();
        }
      }
    });
  }

  public void setSubIndicator(List<String> subIndicator) {
    this.mSubIndicator = subIndicator;
  }

  public void setMainIndicator(List<String> mainIndicator) {
    this.mMainIndicator = mainIndicator;
  }

  public void setSubChangeListener(Callback<String> subChangeListener) {
    mSubChangeListener = subChangeListener;
  }

  public void setMainChangeListener(Callback<String> mainChangeListener) {
    this.mMainChangeListener = mainChangeListener;
  }

  public void setScrollListener(Callback<Integer> scrollListener) {
    this.mScrollListener = scrollListener;
  }

  /**
   * Advances the main indicator one step around mMainIndicator, wrapping at the end; for example
   * with [A, B] and current B, (1 + 1) % 2 = 0 selects A, and a current name not in the list
   * selects the first entry. The listener is told the new name after the settings change.
   */
  private void doSelectNextMainIndex() {
    if(mMainIndicator.isEmpty())return;
    TemplateSettings settings =
        mChart.getChartManager().getTemplateSettings();
    String currentMain = settings.getMainIndicatorName();
    int index = mMainIndicator.indexOf(currentMain);
    int i = 0;
    if (index == -1) {
      i = 0;//未知指标,从头开始匹配
    } else {
      i = (index + 1) % mMainIndicator.size();
    }
    String mainName = mMainIndicator.get(i);
    settings.setMainIndicatorName(mainName);
    mChart.setCurrentDataSourceAlias(mChart.getDsAlias());
    if(mMainChangeListener!=null){
      mMainChangeListener.onCallback(mainName);
    }
  }

  /**
   * Same cycling as doSelectNextMainIndex, but over mSubIndicator and the settings' sub indicator
   * name.
   */
  private void doSelectNextSubIndex() {
    if(mSubIndicator.isEmpty())return;
    TemplateSettings settings =
        mChart.getChartManager().getTemplateSettings();
    String currentTemplateName = settings.getIndicatorName();
    int index = mSubIndicator.indexOf(currentTemplateName);
    int i = 0;
    if (index == -1) {
      i = 0;//未知指标,从头开始匹配
    } else {
      i = (index + 1) % mSubIndicator.size();
    }
    String subName = mSubIndicator.get(i);
    settings.setIndicatorName(subName);
    mChart.setCurrentDataSourceAlias(mChart.getDsAlias());
    if(mSubChangeListener!=null){
      mSubChangeListener.onCallback(subName);
    }
  }

  /**
   * A tap that lands while a selection shows only clears it and resets the mode. Otherwise a tap
   * in the ".main" area cycles the main indicator and one in ".indic1" cycles the sub indicator;
   * ".indic0" is checked but triggers nothing, and areas not registered are skipped.
   */
  private void doChartClick(MotionEvent e) {
    ChartManager charting =
        mChart.getChartManager();
    Timeline timeline =
        mChart.getTimeline();
    if (timeline.isSelect()) {
      timeline.unselect();
      mChart.setMode(Chart.Mode.None);
      mChart.invalidate();
      return;
    }

    //查找对应点
    String[] layouts = {".main", ".indic0", ".indic1"};
    for (int i = 0; i < layouts.length; ++i) {
      String layoutKey = layouts[i];
      Area layout =
          charting.Areas.get(mChart.getDataSourceName() + layoutKey);
      if (layout == null) {
        continue;
      }
      if (layout.contains(e.getX(), e.getY())) {
        if(layout.getAreaName().equals(mChart.getDataSourceName()+".main")){
          doSelectNextMainIndex();
        }else if(layout.getAreaName().equals(mChart.getDataSourceName()+".indic1")) {
          doSelectNextSubIndex();
        }
      }
    }
  }

  /**
   * Starts a selection at the pressed column and switches to Drag mode, so later moves go through
   * timeline.moveTo in onActionDrag and move the selection instead of scrolling.
   */
  private void doChartLongClick(MotionEvent e) {
    ChartManager charting =
        mChart.getChartManager();
    Timeline timeline =
        charting.Timelines.get(mChart.getDataSourceName());
    timeline.saveCurrentFirstIndex();
    timeline.unselect();
    String[] layouts = {".main", ".indic0", ".indic1"};
    for (int i = 0; i < layouts.length; ++i) {
      String layoutKey = layouts[i];
      Area layout =
          charting.Areas.get(mChart.getDataSourceName() + layoutKey);
      if (layout == null) {
        continue;
      }
      if (layout.contains(e.getX(), e.getY())) {
        timeline.setEventX(e.getX());
        timeline.setEventY(e.getY());
        timeline.selectAt((int) e.getX());
      }
    }
    mChart.setMode(Chart.Mode.Drag);
    mChart.invalidate();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The detector sees every event first, so a tap, long press or fling callback runs before the
    // switch below handles the same event.
    mGestureDetector.onTouchEvent(event);

    // Masking drops the pointer-index bits, so multi-touch actions compare equal whichever finger
    // caused them.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN: {
        mLastDownTime = System.currentTimeMillis();
        if (mScrollAnimator != null) {
          // A new touch stops any running fling.
          mScrollAnimator.cancel();
        }
        onActionDown(event.getX(), event.getY());
        break;
      }

      // After masking this value equals ACTION_POINTER_DOWN, so any extra finger going down lands
      // here.
      case MotionEvent.ACTION_POINTER_1_DOWN: {
        onActionPointerDown(event);
        break;
      }

      // Lifting one finger of several clears the mode, so moves by the remaining finger neither
      // zoom nor drag.
      case MotionEvent.ACTION_POINTER_UP:
        mChart.setMode(Chart.Mode.None);
        // fall through
      case MotionEvent.ACTION_UP: {
        onActionUp(event);
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        mLastDownTime = System.currentTimeMillis();
        // In Zoom mode a move only zooms, even with zoom disabled, so a pinch never turns into a
        // drag.
        if (mChart.getMode() == Chart.Mode.Zoom) {
          if (mChart.isEnableZoom())
            onActionZoom(event);
          break;
        }
        if (mChart.isEnableDrag())
          onActionDrag(event.getX(), event.getY());
        break;
      }
    }

    // Consuming every event keeps the rest of the gesture coming to this listener.
    return true;
  }

  public void onActionUp(MotionEvent event) {

  }

  /**
   * A down while a selection shows leaves it for the tap to clear; otherwise it starts a drag.
   * onActionDrag measures dx from this down point, not from the previous move, and the first
   * index is saved here alongside it.
   */
  public void onActionDown(float x, float y) {
    Timeline timeline =
        mChart.getTimeline();

    mLastDownX = x;
    mLastDownY = y;

    ChartManager charting =
        mChart.getChartManager();
    if (timeline.isSelect()) {
      return;
    }
    mChart.setMode(Chart.Mode.Drag);
    timeline.saveCurrentFirstIndex();
    String[] layouts = {".main", ".indic0", ".indic1"};
    for (int i = 0; i < layouts.length; ++i) {
      String layoutKey = layouts[i];
      Area layout =
          charting.Areas.get(mChart.getDataSourceName() + layoutKey);
      if (layout == null) {
        continue;
      }
      // The event point is recorded only when the down falls inside one of the chart's areas.
      if (layout.contains(x, y)) {
        timeline.setEventX(x);
        timeline.setEventY(y);
        mChart.invalidate();
      }
    }
  }

  /**
   * Starts a pinch only when no selection shows and the fingers are more than MIN_DISTANCE apart;
   * a 0 from spacing starts none while MIN_DISTANCE is positive. mScrollListener must be set, as
   * it is called without a null check.
   */
  public void onActionPointerDown(MotionEvent event) {
    Timeline timeline =
        mChart.getTimeline();
    if (timeline.isSelect()) {
      return;
    }

    mLastDistance = spacing(event);
      if (mLastDistance > MIN_DISTANCE) {
        mChart.setMode(Chart.Mode.Zoom);
        timeline.saveCurrentScale();
        mScrollListener.onCallback(timeline.getFirstIndex());
      }

  }

  /**
   * dx is the total offset since the down point, not since the last move: a down at x = 100
   * followed by moves to 130 and 160 passes 30, then 60, to timeline.move. With a selection
   * showing, the absolute x moves the selection instead. When the first index reaches 0 or less,
   * any running fling is cancelled so momentum stops at the start of the data.
   */
  public boolean onActionDrag(float x, float y) {
    float dx = x - mLastDownX;
    if (mChart.getMode() == Chart.Mode.Drag) {
      Timeline timeline =
          mChart.getTimeline();
      timeline.setEventX(x);
      timeline.setEventY(y);
      if (timeline.isSelect()) {
        timeline.moveTo((int) x);
      } else {
        timeline.move((int) dx);
        if(timeline.getFirstIndex()<=0){
          if(mScrollAnimator!=null) {
            mScrollAnimator.cancel();
          }
        }
        mScrollListener.onCallback(timeline.getFirstIndex());
      }
      mChart.invalidate();
      mChart.interceptTouchEvent();
    }
    return true;
  }

  /**
   * Applies a scale relative to the spacing at pinch start: 200 px then 300 px gives 1.5. It is
   * skipped while a selection shows or when the fingers are too close, and a ratio of exactly 1
   * causes no redraw.
   */
  public void onActionZoom(MotionEvent event) {
    Timeline timeline =
        mChart.getTimeline();
    if (timeline.isSelect()) {
      return;
    }
    float newDistance = spacing(event);
    Log.e("onActionZoom", "newDistance = " + newDistance);
   if (newDistance > MIN_DISTANCE)

    {
      mChart.setMode(Chart.Mode.Zoom);
      float scale = newDistance / mLastDistance;
      if(scale!=1) {
        timeline.scale(scale);
        mChart.invalidate();
      }

      mChart.interceptTouchEvent();
    }

  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    doChartClick(e);
    return true;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    super.onLongPress(e);
    doChartLongClick(e);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return super.onDown(e);
  }



  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    Log.e("onFling", "velocityX = " + velocityX);
    boolean intercept = mChart.getTimeline().isSelect();  //选中状态下不处理惯性滚动
    if (intercept) {
      return false;
    }

    if(Math.abs(velocityX)<2000){  //设置最低的移动速度
      return false;
    }else{
      if (velocityX < 0) {
        isReverseScrolling = true;    //设置反向滚动
      } else {

        isReverseScrolling = false;
      }
    }
    mLastDownX=e2.getX();
    mLastDownY=e2.getY();
    mScroller.setFriction(0.01f); // 设置阻力
    mScroller.fling((int) e2.getX(), (int) e2.getY(), (int) Math.abs(velocityX), (int) velocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);   //使用fling方法
    // Matching the animator to the Scroller's duration keeps frames coming for the whole fling.
    mScrollAnimator.setDuration(mScroller.getDuration());   //根据Scroller返回的滚动时间设置ValueAnimator的持续时间
    mScrollAnimator.start();
    return true;
  }



  public String motionEventToString(MotionEvent event) {
    // String.format without a Locale uses the device default, so the decimal separator in X and Y
    // can vary.
    String str = String.format("action = %d, point-count = %d X = %f ,Y = %f", event.getAction(), event.getPointerCount(), event.getX(), event.getY());
    return str;
  }


  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,

      float distanceY) {
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public void onShowPress(MotionEvent e) {
    super.onShowPress(e);
  }

  // 计算两指间距离
  private float spacing(MotionEvent event) {
    float x, y;
    // Reading pointer index 1 with only one finger down throws; that case reports a spacing of 0.
    try {
      x = event.getX(0) - event.getX(1);
      y = event.getY(0) - event.getY(1);
    } catch (Exception ex) {
      return 0;
    }
    return (float) Math.sqrt(x * x + y * y);
  }




}
