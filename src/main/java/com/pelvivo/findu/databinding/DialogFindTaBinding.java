package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

/**
 * Holds the views of dialog_find_ta: one option per map app and the cancel button, under a
 * LinearLayout root.
 */
public final class DialogFindTaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvMapBaidu;

  @NonNull
  public final TextView tvMapGaode;

  @NonNull
  public final TextView tvMapTencent;

  private DialogFindTaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView tvMapBaidu, @NonNull TextView tvMapGaode, @NonNull TextView tvMapTencent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvMapBaidu = tvMapBaidu;
    this.tvMapGaode = tvMapGaode;
    this.tvMapTencent = tvMapTencent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindTaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindTaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params come from parent but the attach happens below;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_find_ta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindTaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_map_baidu;
      TextView tvMapBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBaidu == null) {
        break missingId;
      }

      id = R.id.tv_map_gaode;
      TextView tvMapGaode = ViewBindings.findChildViewById(rootView, id);
      if (tvMapGaode == null) {
        break missingId;
      }

      id = R.id.tv_map_tencent;
      TextView tvMapTencent = ViewBindings.findChildViewById(rootView, id);
      if (tvMapTencent == null) {
        break missingId;
      }

      return new DialogFindTaBinding((LinearLayout) rootView, btnCancel, tvMapBaidu, tvMapGaode,
          tvMapTencent);
    }
    // Reached only by a break, so id holds the one child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
