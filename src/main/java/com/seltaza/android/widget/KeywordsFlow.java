/*
 * Shows up to 15 keywords as randomly coloured, randomly placed TextViews that fly in and out with
 * animations. addKeyword fills the list. startLayout (or show) sets the in and out animation
 * types, animates the current children away and calls layoutKeywords. layoutKeywords only runs
 * once layoutPending is set and the view has a size, so onGlobalLayout retries it when the size
 * changes. It gives each keyword a distinct left and top slot, splits the views into those above
 * and below the vertical centre, and feed places each half with absolute margins and starts its
 * in-animation from createAnimation.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltaza.android.R;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

import unnamed.KeywordAnimationListener;

public class KeywordsFlow extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener
{
  /**
   * These are static, so each instance's initialize replaces them and every KeywordsFlow uses the
   * objects made last; the same objects are added to every AnimationSet.
   */
  private static AlphaAnimation fadeInAnimation = null;
  private static AlphaAnimation fadeOutAnimation = null;
  private static Interpolator interpolator = null;
  private static ScaleAnimation scaleInAnimation = null;
  private static ScaleAnimation enlargeAnimation = null;
  private static ScaleAnimation scaleOutAnimation = null;
  private static ScaleAnimation shrinkAnimation = null;
  private View.OnClickListener onItemClickListener;
  /**
   * Holds at most 15 distinct strings, as addKeyword enforces; it is read each time layoutKeywords
   * runs.
   */
  private Vector<String> keywords;
  /**
   * Length of every animation in ms, 800 by default; it is also the least time startLayout waits
   * between two layouts.
   */
  private long duration;
  private Random random;
  private int height;
  /**
   * Set by startLayout and cleared by layoutKeywords, so a layout asked for before the view has a
   * size happens on the next size change.
   */
  private boolean layoutPending;
  private long lastLayoutTime;
  private int width;
  /**
   * Type codes for createAnimation, chosen in startLayout: mode 1 gives 1 in and 4 out, mode 2
   * gives 3 in and 2 out; both start at 0, which adds no animation.
   */
  private int inAnimationType;
  private int outAnimationType;

  public KeywordsFlow(Context context, AttributeSet attrs, int defStyle){
	  super(context, attrs, defStyle);
	  initialize();
  }  
  public KeywordsFlow(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }
  public KeywordsFlow(Context context){
	  super(context);
	  initialize();
  }
  
  /**
   * Only empties the list; views already shown stay until the next startLayout animates them out.
   */
  public void clearKeywords()
  {
    this.keywords.clear();
  }

  // Sorts the first count views by their distance to the vertical center (tag[3]).
  private void sort(LinkedList<TextView> views, int count)
  {
    // Entries from index count on are left in place; feed relies on this when it re-sorts only
    // the first k+1.
    for (int i = 0; i < count; i++)
    {
      for (int j = i + 1; j < count; j++)
      {
        if (((int[])views.get(j).getTag())[3] < ((int[])views.get(i).getTag())[3])
        {
          TextView temp = views.get(i);
          views.set(i, views.get(j));
          views.set(j, temp);
        }
      }
    }
  }

  /**
   * centerX and centerY are the centre x and y, maxGap the largest allowed vertical gap.
   * Views nearest the centre are placed first, and a view too far from its nearest overlapping
   * neighbour on the same side, or from the centre, is pulled inward.
   */
  private void feed(LinkedList<TextView> views, int centerX, int centerY, int maxGap)
  {
    int i = views.size();
    sort(views, i);
    for (int k = 0; k < i; k++)
    {
      TextView view = views.get(k);
      int[] location = (int[])view.getTag();
      int l = location[1] - centerY;
      int abs = Math.abs(l);
      // Earlier views are nearer the centre, so walking m down from k - 1 meets the farthest of
      // them first, which is the one closest to this view on its side.
      int m = k - 1;
      int j;
      // Find the distance to the nearest earlier view on the same side that overlaps horizontally.
      while (true)
      {
        if (m >= 0)
        {
          int[] arrayOffset = (int[])views.get(m).getTag();
          // A product of 0 or less means the other view is on the opposite side or on the centre
          // line; a view with l of 0 therefore skips them all, ends with j = abs = 0 and is never
          // moved, which keeps the division by |l| below off zero.
          if ((arrayOffset[1] - centerY) * l <= 0 || !contains(arrayOffset[0], arrayOffset[0] + arrayOffset[2], location[0], location[0] + location[2]))
          {
            m--;
            continue;
          }
          j = Math.abs(location[1] - arrayOffset[1]);
          if (j > maxGap)
            break;
          // Within maxGap of that neighbour, j becomes 0 and the view keeps its place.
          if (abs > 0)
          {
            j = 0;
            break;
          }
        }
        // Reached when no overlapping view lies on the same side, so the gap measured is the one
        // to the centre line.
        j = abs;
        break;
      }
      if (j > maxGap)
      {
        // Move the view closer by a random part of the surplus gap.
        int n = j - maxGap;
        // Example: centreY 400, top 700, no neighbour, maxGap 80: j = 300, n = 220, the offset is
        // 110 to 219 and positive, so the top moves up to between 481 and 590.
        int offset = Math.max(this.random.nextInt(n), n >> 1) * l / Math.abs(l);
        location[1] -= offset;
        location[3] = Math.abs(location[1] - centerY);
        // The moved view may now be nearer the centre than earlier ones, so the first k + 1 are
        // re-sorted to keep later searches in distance order; the local view still refers to this
        // view for the addView below.
        sort(views, k + 1);
      }
      // Gravity 51 is TOP|LEFT, so the margins act as absolute coordinates.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = 51;
      layoutParams.leftMargin = location[0];
      layoutParams.topMargin = location[1];
      addView(view, layoutParams);
      view.startAnimation(createAnimation(location, centerX, centerY, this.inAnimationType));
    }
  }

  /**
   * True when [aStart, aEnd] and [bStart, bEnd] overlap, ends inclusive: [0,10]
   * and [10,20] count.
   */
  private boolean contains(int aStart, int aEnd, int bStart, int bEnd)
  {
    return ((bStart >= aStart)&&(bStart <= aEnd)) || ((bEnd >= aStart)&&(bEnd <= aEnd)) || ((aStart >= bStart)&&(aStart <= bEnd)) || ((aEnd >= bStart)&&(aEnd <= bEnd));
  }

  /**
   * Removing the chosen values means no two keywords in one layout share a left or a top;
   * layoutKeywords adds one of each per keyword, so the lists never run empty. Indices 2 and 3
   * stay 0 for the caller to fill.
   */
  private int[] getUniqueLocation(Random random, LinkedList<Integer> Oleft, LinkedList<Integer> Otop, int width)
  {
    int[] location = new int[4];
    int i = random.nextInt(Oleft.size());
    location[0] = Oleft.remove(i).intValue();
    int j = random.nextInt(Otop.size());
    location[1] = Otop.remove(j).intValue();
    return location;
  }

  private void initialize()
  {
	  this.lastLayoutTime = 0L;
	  this.duration = 800L;
	  this.random = new Random();
	  this.keywords = new Vector<String>(15);
	  getViewTreeObserver().addOnGlobalLayoutListener(this);
	  interpolator = AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator);
	  fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
	  fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
	  shrinkAnimation = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F);
	  enlargeAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F);
	  scaleInAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F);
	  scaleOutAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F);
  }

  private void animateOutChildren()
  {
	  // Walks from the last child down, so removeView does not shift the indices still to visit.
	  for (int i = getChildCount() - 1; i >= 0; i--){
		  TextView view = (TextView)getChildAt(i);
		  if (view.getVisibility() == View.GONE)
	      {
	        removeView(view);
	      }
		  else{
	        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
	        // This array holds only left, top and width, which is all createAnimation reads; the
	        // centre is half the last measured size.
	        AnimationSet animation = createAnimation(new int[] { params.leftMargin, params.topMargin, view.getWidth() }, this.width >> 1, this.height >> 1, this.outAnimationType);
	        view.startAnimation(animation);
	        animation.setAnimationListener(new KeywordAnimationListener(this, view));
		  }  
	  } 	 
  }

  /**
   * Returns true only when views were built in this call. Example: width 600, height 400 and 5
   * keywords give l = 120 and i2 = 80, lefts 0, 120, 240, 360, 480 and tops 20, 100, 180, 260,
   * 340, each a quarter row below its band's start.
   */
  private boolean layoutKeywords()
  {
	  if ((this.width > 0) && (this.height > 0) && (this.keywords != null) && (this.keywords.size() > 0) && (this.layoutPending))
	  {
	      // Cleared before building, so a later size change does not lay the same request out
	      // again.
	      this.layoutPending = false;
	      this.lastLayoutTime = System.currentTimeMillis();
	      int i = this.width >> 1;
	      int j = this.height >> 1;
	      int k = this.keywords.size();
	      int l = this.width / k;
	      int i2 = this.height / k;
	      LinkedList<Integer> lefts = new LinkedList<Integer>();
	      LinkedList<Integer> tops = new LinkedList<Integer>();
	      int i3 = 0;
	      while (true)
	      {
	        if (i3 < k)
	        {
	          lefts.add(Integer.valueOf(i3 * l));
	          tops.add(Integer.valueOf(i3 * i2 + (i2 >> 2)));
	          i3++;
	          continue;
	        }
	        LinkedList<TextView> topViews = new LinkedList<TextView>();
	        LinkedList<TextView> bottomViews = new LinkedList<TextView>();
	        for (int i5 = 0; i5 < k; ++i5){
	          final String keyword = this.keywords.get(i5);
	          // The alpha byte is forced to 0xFF, so every random colour is opaque.
	          int i7 = 0xFF000000 | this.random.nextInt(7864319);
	          int[] loc = getUniqueLocation(this.random, lefts, tops, l);
	          final TextView view = new TextView(getContext());
	          view.setOnClickListener(this.onItemClickListener);
	          view.setText(keyword);
	          view.setTextColor(i7);
	          view.setBackgroundResource(R.drawable.yz_bg_main_search);
	          view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	          view.setGravity(Gravity.CENTER);
	          Paint paint = view.getPaint();
	          // Text width plus 40 px, stored as loc[2] for the overlap test in feed and the
	          // centring in createAnimation.
	          int i10 = (int)Math.ceil(paint.measureText(keyword)) + 40;
	          loc[2] = i10;
	          // Example: width 600, l = 120, a left of 480 and a width of 150 end at 630, past
	          // 540, so left becomes 600 - 150 - 120 plus 0 to 59, that is 330 to 389; a left of 0
	          // is pushed right to at least l / 3.
	          if (loc[0] + i10 > this.width - (l >> 1))
	            loc[0] = this.width - i10 - l +
	              this.random.nextInt(l >> 1);
	          else if (loc[0] == 0)
	            loc[0] = Math.max(this.random.nextInt(l), l / 3);
	          // Distance from the vertical centre, the sort key in feed.
	          loc[3] = Math.abs(loc[1] - j);
	          view.setTag(loc);
	          // A top exactly on the centre line counts as the top half.
	          if (loc[1] > j)
	            bottomViews.add(view); 
	          else
	            topViews.add(view);
	          
	        }
	        
	        // Each half is fed on its own, with one row height as the largest allowed vertical
	        // gap.
	        feed(topViews, i, j, i2);
	        feed(bottomViews, i, j, i2);
	        return true;
	      }
	    }
	return false;
  }

  /**
   * width and height are the centre coordinates, not sizes. Type 1 fades in and shrinks from
   * double size while flying in from twice the view centre's offset; type 2 does the reverse
   * outward; type 3 grows from nothing with its top-left starting at the centre; type 4 shrinks
   * into the centre; any other type gives an empty set with only the duration. Example: left 100,
   * width 80, centre x 300 give a type 1 start x offset of (100 + 40 - 300) * 2 = -320.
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
      animationSet.addAnimation(scaleOutAnimation);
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

  public Vector<String> getKeywords()
  {
    return this.keywords;
  }

  @Override
  public void onGlobalLayout()
  {
    // Acts only on a size change; layoutKeywords then builds views only if a request is pending.
    int i = getWidth();
    int j = getHeight();
    if ((this.width != i) || (this.height != j))
    {
      this.width = i;
      this.height = j;
      layoutKeywords();
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Removing before adding keeps the listener registered once, since initialize already added
    // it.
    getViewTreeObserver().removeGlobalOnLayoutListener(this);
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    getViewTreeObserver().removeGlobalOnLayoutListener(this);
    super.onDetachedFromWindow();
  }

  public void setDuration(long duration)
  {
    this.duration = duration;
  }

  public void setOnItemClickListener(View.OnClickListener listener)
  {
    this.onItemClickListener = listener;
  }

  /**
   * Ignored while less than duration ms have passed since the last layout. Otherwise the old
   * children always animate out, but true comes back only if layoutKeywords built new ones now; if
   * not, the request stays pending for onGlobalLayout. Modes other than 1 and 2 keep the previous
   * types.
   */
  public boolean startLayout(int animationMode)
  {
    boolean bool = false;
    if (System.currentTimeMillis() - this.lastLayoutTime > this.duration)
    {
      this.layoutPending = true;
      if (animationMode == 1)
      {
        this.inAnimationType = 1;
        this.outAnimationType = 4;
      }
      else if (animationMode == 2)
      {
        this.inAnimationType = 3;
        this.outAnimationType = 2;
      }
      animateOutChildren();
      bool = layoutKeywords();
    }
    return bool;
  }

  public boolean show(int animationMode)
  {
    return startLayout(animationMode);
  }

  /**
   * Returns true only when the keyword was added: the list must hold fewer than 15 entries and
   * none equal to it. Views already shown do not change.
   */
  public boolean addKeyword(String keyword)
  {
    boolean bool = false;
    if (this.keywords.size() < 15)
    {
      boolean bContain = false;
      for (int i = 0; i < this.keywords.size(); i++)
      {
        if (this.keywords.get(i).equals(keyword))
          bContain = true;
      }
      if (!bContain)
        bool = this.keywords.add(keyword);
    }
    return bool;
  }
}
