/*
 * Binds the stop_marker layout, a RelativeLayout root with one required TextView, tvStopPosition.
 * inflate builds the tree and passes its root to bind, which returns the binding or throws, naming
 * the missing id.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class StopMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStopPosition;

  private StopMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvStopPosition) {
    this.rootView = rootView;
    this.tvStopPosition = tvStopPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params, so the inflater returns
    // this root instead of the parent.
    View root = inflater.inflate(R.layout.stop_marker, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopMarkerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_stop_position;
      // tv_stop_position is also used in ItemTripStopBinding; this lookup searches only below this
      // root, so the two never clash.
      TextView tvStopPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPosition == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new StopMarkerBinding((RelativeLayout) rootView, tvStopPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
