/*
 * Binds the layer_activate_now layout: its FrameLayout root is exposed both as the root and as
 * activateNow, next to a BlurView and a TextView found below it. inflate builds the tree and
 * passes its root to bind, which returns a complete binding or throws, naming the first missing
 * id.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

import eightbitlab.com.blurview.BlurView;

public final class LayerActivateNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activateNow;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btnActivateNow;

  private LayerActivateNowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activateNow,
      @NonNull BlurView blurView, @NonNull TextView btnActivateNow) {
    this.rootView = rootView;
    this.activateNow = activateNow;
    this.blurView = blurView;
    this.btnActivateNow = btnActivateNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerActivateNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerActivateNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because an attached inflate would return the parent rather than this
    // FrameLayout root.
    View root = inflater.inflate(R.layout.layer_activate_now, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerActivateNowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken straight from the root with no lookup, since findChildViewById never matches the
      // root itself; activateNow and getRoot therefore return the same object. This cast also
      // fails first if the root is not a FrameLayout.
      FrameLayout activateNow = (FrameLayout) rootView;

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_activate_now;
      TextView btnActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNow == null) {
        break missingId;
      }

      return new LayerActivateNowBinding((FrameLayout) rootView, activateNow, blurView,
          btnActivateNow);
    }
    // Reached only through a break, with id set to blurView's or btn_activate_now's id, whichever
    // was checked and missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
