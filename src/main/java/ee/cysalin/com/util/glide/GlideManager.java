/*
 * Loads images into an ImageView through Glide, one static call per display style. Each method
 * builds a Glide request for the given context and applies its RequestOptions. Those options set
 * the placeholder, the error drawable and the transformations (centre crop and rounded corners, or
 * a circle crop). The request then targets the view. No state is kept between calls.
 */
package ee.cysalin.com.util.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loading through Glide: network pictures (url), local files (path), with a placeholder
 * shown while loading and when loading fails.
 */
public class GlideManager {

    /**
     * Corner radius of showRoundImage without an explicit radius.
     */
    private static final int DEFAULT_ROUND_DP = 5;

    public static void showImage(Context context, String url, ImageView imageView) {
        // There is no placeholder or error drawable; the view just receives the image once Glide
        // has loaded it.
        Glide.with(context).load(url).into(imageView);
    }

    public static void showImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The same drawable serves as both the loading placeholder and the error image, so a
        // failed load looks like one still in progress.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Centre-cropped with corners of 5 dp.
     */
    public static void showRoundImage(Context context, String url, ImageView imageView) {
        // The radius is given in dp and converted for the screen. On a display of density 3, for
        // example, 5 dp becomes 15 px.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(DEFAULT_ROUND_DP))))
                .into(imageView);
    }

    /**
     * Centre-cropped with corners of radius pixels; placeholder while loading or on failure.
     */
    public static void showRoundImage(Context context, String url, @DrawableRes int placeholder, int radius, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius))))
                .into(imageView);
    }

    /**
     * Cropped to a circle; placeholder while loading, error when loading fails.
     */
    public static void showCircleImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * A picture file on the device, by its path.
     */
    public static void showLocalImage(Context context, String path, ImageView imageView) {
        // The path is wrapped in a File, so a null path throws a NullPointerException before Glide
        // is reached.
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
