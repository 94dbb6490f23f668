/*
 * Binds a native ad layout to its views without data binding: bind finds each required child by id
 * and wraps them, with the root cast to NativeAdView, in a new instance that getRoot and the
 * public fields expose. If any of the eight children is absent, bind throws instead of returning a
 * partial binding.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding implements ViewBinding
  {
    /**
     * Private and reached through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    
    private final NativeAdView root;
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
    /**
     * Ad SDK view that shows the ad's main image or video.
     */
    @NonNull
    
    public final MediaView mediaView;
    @NonNull
    
    public final CardView cardView;
    @NonNull
    
    public final TextView adBadge;

    
    private NativeAdBinding(@NonNull final NativeAdView root, @NonNull final TextView headline, @NonNull final ImageView icon, @NonNull final TextView body, @NonNull final TextView callToAction, @NonNull final TextView advertiser, @NonNull final MediaView mediaView, @NonNull final CardView cardView, @NonNull final TextView adBadge)
      {
        this.root = root;
        this.headline = headline;
        this.icon = icon;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.mediaView = mediaView;
        this.cardView = cardView;
        this.adBadge = adBadge;
      
      }
    /**
     * Searches below view, not view itself; a view found with the wrong type fails its cast with
     * ClassCastException.
     */
    @NonNull
    public static NativeAdBinding bind(@NonNull final View view)
      {
        // n is set before each lookup so that, when one fails, it still holds that lookup's id:
        // with headline and icon found but body missing, n ends as adBody and the message names
        // it.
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
                                    n = ResourceIds.adBadge;
                                    final TextView textView5 = (TextView) ViewBindings.findChildViewById(view, n);
                                    if (textView5 != null)
                                      {
                                        // Reached only when all eight lookups succeed; the cast
                                        // fails if the passed view is not a NativeAdView.
                                        return new NativeAdBinding((NativeAdView) view, textView, imageView, textView2, textView3, textView4, mediaView, cardView, textView5);
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
        // getResourceName turns the failing id into its resource name for the message; every path
        // that skips the return above ends here.
        final String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    @Override
    @NonNull
    public NativeAdView getRoot()
      {
        return this.root;
      }
  }
