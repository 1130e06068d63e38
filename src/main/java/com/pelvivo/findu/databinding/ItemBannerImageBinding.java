/*
 * Wraps item_banner_image, a layout whose root is itself an ImageView with no children. bind
 * therefore needs no id lookups and exposes that one view twice: through getRoot and as
 * bannerImage.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.pelvivo.findu.R;

@SuppressWarnings("all")
public final class ItemBannerImageBinding implements ViewBinding {

  private final ImageView rootView;

  public final ImageView bannerImage;

  private ItemBannerImageBinding(ImageView rootView, ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ItemBannerImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches afterwards only on request, so parent must be non-null
   * whenever attachToParent is true.
   */
  public static ItemBannerImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBannerImageBinding bind(View rootView) {
    // Only a null root is rejected; there are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerImage is the root itself, so both fields refer to one ImageView; a root of another
    // type throws ClassCastException here.
    ImageView bannerImage = (ImageView) rootView;

    return new ItemBannerImageBinding((ImageView) rootView, bannerImage);
  }
}
