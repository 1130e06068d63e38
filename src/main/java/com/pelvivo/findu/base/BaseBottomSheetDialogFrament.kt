package com.pelvivo.findu.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common parent of the app's bottom-sheet dialogs; each subclass creates its own dialog, view and
 * binding.
 */
abstract class BaseBottomSheetDialogFrament : BottomSheetDialogFragment()
