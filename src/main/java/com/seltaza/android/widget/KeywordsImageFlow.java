/*
 * Lays out images on a grid of 70dp cells, one per description and image resource pair, each at a
 * random free cell and animated in by createAnimation. onGlobalLayout reacts to a size change by
 * recomputing columns, rows and the static imageCount, setting layoutPending and calling
 * layoutKeywords. layoutKeywords clears positions and builds an ImageView per pair, with
 * getUniqueLocation picking a cell not yet used in this layout. It then splits the views by the
 * vertical centre, and feed adds them with absolute margins. Each view's int[4] tag holds left,
 * top and width.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltaza.android.R;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

import unnamed.CommonUtils;

public class KeywordsImageFlow extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener { 
  /**
   * These are static, so each instance's initialize replaces them and all instances share the
   * objects made last.
   */
  private static AlphaAnimation fadeInAnimation = null;
  private static AlphaAnimation fadeOutAnimation = null;

  private static ScaleAnimation scaleInAnimation = null;
  private static ScaleAnimation enlargeAnimation = null;
  private static ScaleAnimation scaleOutAnimation = null;
  private static ScaleAnimation shrinkAnimation = null;
  private Random random;
  private static Interpolator interpolator = null;
  /**
   * Public and static, so the last size change of any instance sets it to that instance's columns
   * * rows.
   */
  public static int imageCount = 20;
  private int columns;
  private int rows;
  private View.OnClickListener onItemClickListener;
  private Vector<String> descriptions;
  private Vector<Integer> imageResIds;
  /**
   * Cells taken in the current layout; cleared at the start of each layoutKeywords.
   */
  private Vector<int[]> positions;

  private int height;
  /**
   * Set by every size change in onGlobalLayout and cleared once a layout is built.
   */
  private boolean layoutPending;
  private long lastLayoutTime;
  private int width;
  private int inAnimationType;
  private long duration;

  public KeywordsImageFlow(Context context, AttributeSet attrs, int defStyle){
	  super(context, attrs, defStyle);
	  initialize();
  }  
  public KeywordsImageFlow(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }
  public KeywordsImageFlow(Context context){
	  super(context);
	  initialize();
  }
  

 
  // Sorts the first count views by tag[3].
  private void sort(LinkedList<ImageView> views, int count)
  {
    for (int i = 0; i < count; i++)
    {
      for (int j = i + 1; j < count; j++)
      {
        if (((int[]) views.get(j).getTag())[3] < ((int[])views.get(i).getTag())[3])
        {
          ImageView temp = views.get(i);
          views.set(i, views.get(j));
          views.set(j, temp);
        }
      }
    }
  }

  private void feed(LinkedList<ImageView> views, int centerX, int centerY, int maxGap)
  {
    int i = views.size();
    // Every tag's index 3 is 0 here, so no swaps happen and views are added in creation order.
    sort(views, i);
    for (int k = 0; k < i; k++)
    {
      ImageView view = views.get(k);
      int[] location = (int[])view.getTag();
      // These fresh 60dp params replace the ones set in layoutKeywords, so only the margins given
      // here take effect.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.dipToPx(getContext(), 60.0F), CommonUtils.dipToPx(getContext(), 60.0F));
      layoutParams.gravity = 51;
      layoutParams.leftMargin = location[0];
      layoutParams.topMargin = location[1];
      addView(view, layoutParams);
      view.startAnimation(createAnimation(location, centerX, centerY, this.inAnimationType));
    }
  }

  // Picks a grid cell that has not been used before and remembers it.
  private int[] getUniqueLocation(int index, LinkedList<Integer> Oleft, LinkedList<Integer> Otop, int width)
  {
    int[] location = new int[4];
    location[0] = Oleft.get(random.nextInt(Oleft.size())).intValue();
    location[1] = Otop.get(random.nextInt(Otop.size())).intValue();
    // Slots are not removed here, so views may share a column or a row but not both. Every call
    // adds to positions, which is cleared at the start of each layout. The caller asks for no more
    // than columns * rows cells, since this loop cannot end once all pairs are taken.
    boolean unique = false;
    while (!unique) {
      unique = true;
      for (int i = 0; i < positions.size(); i++) {
        if (positions.get(i)[0] == location[0] && positions.get(i)[1] == location[1]) {
          unique = false;
          break;
        }
      }
      if (unique) {
        positions.add(location);
      } else {
        location[0] = Oleft.get(random.nextInt(Oleft.size())).intValue();
        location[1] = Otop.get(random.nextInt(Otop.size())).intValue();
      }
    }
    return location;

  }

  /**
   * Shared by the constructors: creates the lists, registers the layout listener and rebuilds the
   * shared static animations.
   */
  private void initialize()
  {
	  this.lastLayoutTime = 0L;
	  this.duration = 800L;
	  this.random = new Random();
	  this.descriptions = new Vector<String>();
	  this.imageResIds = new Vector<Integer>();
	  this.positions = new Vector<int[]>();
	  getViewTreeObserver().addOnGlobalLayoutListener(this);
	  interpolator = AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator);
	  fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
	  fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
	  shrinkAnimation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F);
	  enlargeAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F);
	  scaleInAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
	  scaleOutAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F);
  }

  private boolean layoutKeywords()
  {
	  // Needs layoutPending set and a size. columns and rows come from onGlobalLayout and must
	  // both be above 0.
	  if (width > 0 && height > 0 && columns > 0 && rows > 0 && descriptions != null
        && descriptions.size() > 0 && layoutPending) {
          layoutPending = false;
          lastLayoutTime = System.currentTimeMillis();
          positions.clear();

          int hw = width >> 1;
          int hh = height >> 1;
          // Capped at columns * rows so getUniqueLocation always finds a free cell; extra
          // descriptions or images are left out. Example: if dipToPx(70) is 210 on a 1080 x 1920
          // view, there are 5 columns and 9 rows, so at most 45 images, with wZone 216 and hZone
          // 213.
          int wordCount = Math.min(Math.min(descriptions.size(), imageResIds.size()), columns * rows);
          int wZone = width / columns;
          int hZone = height / rows;

          LinkedList<Integer> Oleft = new LinkedList<Integer>();
          LinkedList<Integer> Otop = new LinkedList<Integer>();
          // One left per column and one top per row, each at its cell's corner.
          for (int i = 0; i < columns; i++) {
              Oleft.add(i * wZone);
          }
          for (int i = 0; i < rows; i++) {
              Otop.add(i * hZone);
          }

          LinkedList<ImageView> topViews = new LinkedList<ImageView>();
          LinkedList<ImageView> bottomViews = new LinkedList<ImageView>();

          // One params object is shared by every view built in this loop.
          FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(CommonUtils.dipToPx(getContext(), 60.0F), CommonUtils.dipToPx(getContext(), 60.0F));
          lp.setMargins(CommonUtils.dipToPx(getContext(), 5.0F), CommonUtils.dipToPx(getContext(), 5.0F), CommonUtils.dipToPx(getContext(), 5.0F), CommonUtils.dipToPx(getContext(), 5.0F));
          for (int i = 0; i < wordCount; i++) {
              String pID = descriptions.get(i);
              int res = imageResIds.get(i);
             
              int[] loc = getUniqueLocation(i, Oleft, Otop, wZone);
              
              ImageView view = new ImageView(getContext());
              view.setOnClickListener(onItemClickListener);
              view.setContentDescription(pID);
              view.setBackgroundColor(getResources().getColor(R.color.transparent));
              view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              view.setLayoutParams(lp);
              view.setImageResource(res);

              // The new view has not been measured yet, so the layout width is used for the
              // animations to centre on.
              loc[2] = lp.width;
              view.setTag(loc);
              // A top exactly on the centre line goes to the top half; both halves get hZone as
              // maxGap.
              if (loc[1] > hh) {
                  bottomViews.add(view);
              } else {
                  topViews.add(view);
              }
          }
          feed(topViews, hw, hh, hZone);
          feed(bottomViews, hw, hh, hZone);
          return true;
      }
    return false;
  }

  /**
   * Uses the same type codes as the keyword version: width and height are the centre point, types
   * 1 and 3 bring a view in, 2 and 4 take it out, and any other value gives an empty set with only
   * the duration.
   */
  public AnimationSet createAnimation(int[] location, int width, int height, int animationType)
  {
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.setInterpolator(interpolator);
    if (animationType == 1)
    {
      animationSet.addAnimation(fadeInAnimation);
      animationSet.addAnimation(shrinkAnimation);
      animationSet.addAnimation(new TranslateAnimation((location[0] + (location[2] >> 1) - width) << 1, 0.0F,(location[1] - height) << 1, 0.0F));
    }
    else if (animationType == 2)
    {
      animationSet.addAnimation(fadeOutAnimation);
      animationSet.addAnimation(enlargeAnimation);
      animationSet.addAnimation(new TranslateAnimation(0.0F, (location[0] + (location[2] >> 1) - width) << 1,0.0F, (location[1] - height) << 1));
    }
    else if (animationType == 4)
    {
      animationSet.addAnimation(fadeOutAnimation);
      animationSet.addAnimation(KeywordsImageFlow.scaleOutAnimation);
      animationSet.addAnimation(new TranslateAnimation(0.0F,-location[0] + width, 0.0F, -location[1] + height));
    }
    else if (animationType == 3)
    {
      animationSet.addAnimation(fadeInAnimation);
      animationSet.addAnimation(scaleInAnimation);
      animationSet.addAnimation(new TranslateAnimation(-location[0] + width, 0.0F,-location[1] + height, 0.0F));
    }
    animationSet.setDuration(this.duration);
    return animationSet;
  }

  public long getDuration()
  {
    return this.duration;
  }

  /**
   * Returns the live descriptions list, not a copy.
   */
  public Vector<String> getKeywords()
  {
    return this.descriptions;
  }

  @Override
  public void onGlobalLayout()
  {
    int i = getWidth();
    int j = getHeight();
    if ((this.width != i) || (this.height != j))
    {
      this.width = i;
      this.height = j;
      // Only whole 70dp cells count: a remainder smaller than a cell stays empty, and a side under
      // 70dp gives 0, so layoutKeywords builds nothing.
      columns = width / ( CommonUtils.dipToPx(getContext(), 70.0F));
      rows = height / ( CommonUtils.dipToPx(getContext(), 70.0F));
      imageCount = columns * rows;
      layoutPending = true;
      layoutKeywords();
    }
  }
  public void setDuration(long duration)
  {
    this.duration = duration;
  }

  public void setOnItemClickListener(View.OnClickListener listener)
  {
    this.onItemClickListener = listener;
  }

}
