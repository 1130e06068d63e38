/*
 * Binds the activity_set_remarks layout. The inflate overloads create the view tree from the
 * resource and pass it to bind, which finds the remarks EditText and the save TextView by id. bind
 * wraps them, with the LinearLayout root, in a holder whose fields are final. getRoot gives the
 * view to install as content, and the fields give direct access to the two children without
 * repeated lookups.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class ActivitySetRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputRemarks;

  @NonNull
  public final TextView tvSave;

  private ActivitySetRemarksBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputRemarks, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etInputRemarks = etInputRemarks;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root, not the parent; any requested
    // attach happens afterwards as a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetRemarksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so leaving the block by break keeps the id of the
    // first missing view. Lookups run in the order below, so et_input_remarks is reported rather
    // than tv_save if both are absent.
    missingId: {
      id = R.id.et_input_remarks;
      EditText etInputRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etInputRemarks == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivitySetRemarksBinding((LinearLayout) rootView, etInputRemarks, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
