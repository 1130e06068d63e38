/*
 * Lets the signed-in user delete their account. Cancellation goes to UserCancelViewModel only
 * after the user types text matching the user_cancel string. A true result logs the user out
 * through UserManager and opens LoginActivity. Failures are shown as toasts. The observers and
 * listeners are set up in initView, which BaseActivity.onCreate calls after the binding is
 * inflated.
 */
package com.pelvivo.findu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pelvivo.findu.R;
import com.pelvivo.findu.base.BaseActivity;
import com.pelvivo.findu.databinding.ActivityCancelAccountBinding;
import com.pelvivo.findu.manager.UserManager;
import com.pelvivo.findu.viewmodels.UserCancelViewModel;

public class CancelAccountActivity extends BaseActivity<ActivityCancelAccountBinding> {
    private UserCancelViewModel viewModel;

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCancelAccountBinding initViewBinding(LayoutInflater inflater) {
        return ActivityCancelAccountBinding.inflate(inflater);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The view model is scoped to this activity, so it is the same instance that the observers
        // below and the confirm button share.
        viewModel = new ViewModelProvider(this).get(UserCancelViewModel.class);
        viewModel.getUserCancelResult().observe(this, result -> {
            // Only a Boolean true logs out and opens login; null, false or a value of any other
            // type is ignored.
            if (result instanceof Boolean && (Boolean) result) {
                UserManager.Companion.getInstance().logout();
                LoginActivity.start(CancelAccountActivity.this);
            }
        });
        // The error is shown through showToast, which skips null or empty messages, so an error
        // without a message shows nothing.
        viewModel.getFailed().observe(this, error -> {
            showToast(error.getMessage());
        });

        // The hint is cleared while the field is focused and restored from cancel_hint when focus
        // leaves.
        binding.etInputAccount.setOnFocusChangeListener((view, hasFocus) -> {
           if (hasFocus) {
               binding.etInputAccount.setHint("");
           } else {
               binding.etInputAccount.setHint(getString(R.string.cancel_hint));
           }
        });

        findViewById(R.id.tv_ok).setOnClickListener(view -> {
           // The input is trimmed first, so text made only of spaces counts as empty. The empty
           // case and the mismatch case both show the same cancel_hint toast.
           String input = binding.etInputAccount.getText().toString().trim();
           if (TextUtils.isEmpty(input)) {
               showToast(getString(R.string.cancel_hint));
               return;
           }

           // The user must type the confirmation text exactly
           if(!input.equals(getString(R.string.user_cancel))){
               showToast(getString(R.string.cancel_hint));
               return;
            }
           viewModel.userCancel();
        });
    }
}
