/*
 * Binds a native ad layout wrapped in a shimmer container without data binding. bind looks up each
 * required child by id in a fixed order and, when all are present, returns a binding whose root is
 * the passed view cast to ShimmerFrameLayout. getRoot and the shimmer field both hold that same
 * view. A missing child ends the chain in a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.di.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class ShimmerNativeAdBinding implements ViewBinding
  {
    @NonNull
    
    private final ShimmerFrameLayout root;
    
    @NonNull
    
    public final TextView headline;
    @NonNull
    
    public final ImageView icon;
    @NonNull
    
    public final TextView body;
    
    @NonNull
    
    public final TextView callToAction;
    @NonNull
    
    public final TextView advertiser;
    @NonNull
    
    public final MediaView mediaView;
    @NonNull
    
    public final CardView cardView;
    /**
     * Same object as root, kept as a public field so callers can reach the shimmer layout
     * directly.
     */
    @NonNull
    
    public final ShimmerFrameLayout shimmer;
    @NonNull
    
    public final TextView adBadge;

    
    private ShimmerNativeAdBinding(@NonNull final ShimmerFrameLayout root, @NonNull final TextView headline, @NonNull final ImageView icon, @NonNull final TextView body, @NonNull final TextView callToAction, @NonNull final TextView advertiser, @NonNull final MediaView mediaView, @NonNull final CardView cardView, @NonNull final ShimmerFrameLayout shimmer, @NonNull final TextView adBadge)
      {
        this.root = root;
        this.headline = headline;
        this.icon = icon;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.mediaView = mediaView;
        this.cardView = cardView;
        this.shimmer = shimmer;
        this.adBadge = adBadge;
      
      }
    /**
     * Lookups search the descendants of view; a view found with an unexpected type fails its cast.
     */
    @NonNull
    public static ShimmerNativeAdBinding bind(@NonNull final View view)
      {
        // Each id is stored in n before its lookup, so a failed lookup leaves n at the missing
        // view's id: if all but the card are found, n is adCard when the chain falls through.
        int n = ResourceIds.adHeadline;
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
        if (textView != null)
          {
            n = ResourceIds.adIcon;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
            if (imageView != null)
              {
                n = ResourceIds.adBody;
                final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                if (textView2 != null)
                  {
                    n = ResourceIds.adCallToAction;
                    final TextView textView3 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView3 != null)
                      {
                        n = ResourceIds.adAdvertiser;
                        final TextView textView4 = (TextView) ViewBindings.findChildViewById(view, n);
                        if (textView4 != null)
                          {
                            n = ResourceIds.adMedia;
                            final MediaView mediaView = (MediaView) ViewBindings.findChildViewById(view, n);
                            if (mediaView != null)
                              {
                                n = ResourceIds.adCard;
                                final CardView cardView = (CardView) ViewBindings.findChildViewById(view, n);
                                if (cardView != null)
                                  {
                                    // The cast happens before the badge lookup, so a view that is
                                    // not a ShimmerFrameLayout throws ClassCastException here even
                                    // if the badge is also missing.
                                    final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view;
                                    n = ResourceIds.adBadge;
                                    final TextView textView5 = (TextView) ViewBindings.findChildViewById(view, n);
                                    if (textView5 != null)
                                      {
                                        // The shimmer layout is passed twice, once as root and
                                        // once as shimmer.
                                        return new ShimmerNativeAdBinding(shimmerFrameLayout, textView, imageView, textView2, textView3, textView4, mediaView, cardView, shimmerFrameLayout, textView5);
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
        // Reached from every failed lookup; the resource name of id n is appended to the message.
        final String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    @Override
    @NonNull
    public ShimmerFrameLayout getRoot()
      {
        // Returns the view given to bind, typed as ShimmerFrameLayout for callers.
        return this.root;
      }
  }
