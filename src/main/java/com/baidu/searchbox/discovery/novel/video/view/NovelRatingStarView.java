/*
 * Draws a horizontal row of star images for a rating: the rounded rating becomes that many
 * coloured stars, followed by grey stars up to the star count. Size, spacing, rating, count and
 * both drawables come from XML attributes when the view is inflated. The drawable and size setters
 * take effect only on the next setRate, which clears and rebuilds the row.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.R;

public class NovelRatingStarView extends LinearLayout {
    private float starRating;
    private float starImageSize;
    private float starPadding;
    private int starCount;
    private Drawable starGrayDrawable;
    private Drawable starColorDrawable;

    /**
     * Unlike the two-argument constructor, this one skips initStarStyle, so size, padding, count
     * and drawables keep their field defaults.
     */
    public NovelRatingStarView( Context context ) {
        super( context );
    }

    public NovelRatingStarView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initStarStyle( context, attrs );
    }

    public NovelRatingStarView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
    }

    private void initStarStyle( Context context, AttributeSet attrs ) {
        setOrientation( LinearLayout.HORIZONTAL );
        TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.RatingStarView );
        // Defaults when an attribute is missing: size 12 and padding 5 pixels, rating 1, five
        // stars; both drawables stay null.
        starImageSize = a.getDimension( R.styleable.RatingStarView_starImageSize, 12 );
        starPadding = a.getDimension( R.styleable.RatingStarView_starPadding, 5 );
        starRating = a.getFloat( R.styleable.RatingStarView_starRating, 1 );
        starCount = a.getInteger( R.styleable.RatingStarView_starCount, 5 );
        starGrayDrawable = a.getDrawable( R.styleable.RatingStarView_starGray );
        starColorDrawable = a.getDrawable( R.styleable.RatingStarView_starColor );
        // The TypedArray is recycled once every value has been read, as the platform requires.
        a.recycle();
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView( getContext() );

        // Each star is a square of starImageSize pixels with starPadding as its right margin, so a
        // gap also follows the last star.
        LayoutParams layoutParams = new LayoutParams( Math.round( starImageSize ),
                Math.round( starImageSize ) );
        layoutParams.setMargins( 0, 0, Math.round( starPadding ), 0 );

        imageView.setLayoutParams( layoutParams );
        imageView.setAdjustViewBounds( true );
        imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
        imageView.setImageDrawable( starGrayDrawable );
        imageView.setMinimumWidth( 10 );
        // maxHeight only applies while adjustViewBounds is on, which is set above.
        imageView.setMaxHeight( 10 );
        return imageView;
    }

    public void setStarByRate() {
        // The row is rebuilt on each call, so a new rate replaces the old stars.
        removeAllViews();
        // A rating above the count leaves the row empty instead of drawing extra stars.
        if ( starRating > starCount ) {
            return;
        }
        // Math.round rounds half up: 4.3 gives 4 coloured and 1 grey star out of 5, and 4.5 gives
        // 5 coloured.
        int rate = Math.round( starRating );

        for ( int i = 0; i < rate; i++ ) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable( starColorDrawable );
            addView( imageView );
        }
        for ( int i = rate; i < starCount; i++ ) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable( starGrayDrawable );
            addView( imageView );
        }
    }

    /**
     * Set the drawables first, since the rebuild reads them immediately.
     */
    public void setRate( float rate ) {
        this.starRating = rate;
        setStarByRate();
    }

    public void setStarColorDrawable( Drawable color ) {
        this.starColorDrawable = color;
    }

    public void setStarGrayDrawable( Drawable gray ) {
        this.starGrayDrawable = gray;
    }

    /**
     * Affects only stars built after this call.
     */
    public void setStarImageSize( float size ) {
        this.starImageSize = size;
    }

}
