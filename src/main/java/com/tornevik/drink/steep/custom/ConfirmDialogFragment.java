/*
 * Shows a confirmation AlertDialog and reports which button was pressed to a listener. Its title,
 * message and two button labels travel in the fragment's arguments.
 * ConfirmDialogCompanion.newInstance stores the four strings in a Bundle, and onCreateDialog reads
 * them back and builds the dialog. Button taps call the ConfirmDialogListener set through
 * setListener, which is a plain field and not part of the arguments.
 */
package com.tornevik.drink.steep.custom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogFragment extends DialogFragment {
  public static final ConfirmDialogFragment.ConfirmDialogCompanion Companion = new ConfirmDialogFragment.ConfirmDialogCompanion();
  private HashMap cachedViews;
  /**
   * Read when a button is clicked, not when the dialog is built, so setListener may be called
   * after the dialog is shown. With no listener set, a tap just closes the dialog.
   */
  private ConfirmDialogFragment.ConfirmDialogListener listener;

  public void clearCachedViews() {
    if(cachedViews != null) {
      cachedViews.clear();
    }
  }

  public final ConfirmDialogFragment.ConfirmDialogListener getListener() {
    return listener;
  }

  public final void setListener(ConfirmDialogFragment.ConfirmDialogListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "mFDialogFragmentListener");
    this.listener = listener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Each value is read on its own. Missing arguments or a missing key leave that value null.
    String title = null;
    Bundle arguments = getArguments();
    if(arguments != null) {
      title = arguments.getString("title");
    }
    arguments = getArguments();
    String message = null;
    if(arguments != null) {
      message = arguments.getString("message");
    }
    arguments = getArguments();
    String positive = null;
    if(arguments != null) {
      positive = arguments.getString("positive");
    }

    arguments = getArguments();
    String negative = null;
    if(arguments != null) {
      negative = arguments.getString("negative");
    }
    AlertDialog.Builder builder = null;
    FragmentActivity activity = getActivity();
    if(activity != null) {
      builder = new AlertDialog.Builder(activity);
    }

    // A null or empty string leaves that part out. For example, newInstance("Delete?", "", "Yes",
    // "") gives a dialog with a title and only a positive button.
    if(title != null) {
      if (title.length() != 0)  {
        if(builder != null) {
          builder.setTitle(title);
        }
      }
    }

    if(message != null) {
      if (message.length() != 0)  {
        if(builder != null){
          builder.setMessage(message);
        }
      }
    }

    if(positive != null) {
      if (positive.length() != 0)  {
        if(builder != null) {
          builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
              if(ConfirmDialogFragment.this.getListener() != null) {
                ConfirmDialogFragment.ConfirmDialogListener currentListener = ConfirmDialogFragment.this.getListener();
                if(currentListener != null) {
                  currentListener.onPositiveClick();
                }
              }
            }
          });
        }
      }
    }

    if(negative != null) {
      if (negative.length() != 0)  {
        if(builder != null) {
          builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
              if(ConfirmDialogFragment.this.getListener() != null) {
                ConfirmDialogFragment.ConfirmDialogListener currentListener = ConfirmDialogFragment.this.getListener();
                if(currentListener != null) {
                  currentListener.onNegativeClick();
                }
              }
            }
          });
        }
      }
    }

    Dialog dialogResult = null;
    if(builder != null) {
      dialogResult = builder.create();
    }
    // Without an attached activity no builder exists and every set call above is skipped. The
    // method then reaches Intrinsics.throwNpe, which throws a NullPointerException.
    if(dialogResult != null)
      return dialogResult;
    else {
      Intrinsics.throwNpe();
      return dialogResult; // unreachable
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCachedViews();
  }

  public static final class ConfirmDialogCompanion {
    private ConfirmDialogCompanion() {
    }

    /**
     * All four strings must be non-null; pass "" to leave a part out.
     */
    public final ConfirmDialogFragment newInstance(String title, String message, String positive, String negative) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Intrinsics.checkParameterIsNotNull(positive, "positive");
      Intrinsics.checkParameterIsNotNull(negative, "negative");
      ConfirmDialogFragment fragment = new ConfirmDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("message", message);
      bundle.putString("positive", positive);
      bundle.putString("negative", negative);
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  /**
   * Neither callback receives the dialog or the button that was pressed.
   */
  public interface ConfirmDialogListener {
    void onPositiveClick();
    void onNegativeClick();
  }
}
