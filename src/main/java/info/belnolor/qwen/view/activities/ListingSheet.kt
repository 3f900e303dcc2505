package info.belnolor.qwen.view.activities

import com.kongzue.dialogx.dialogs.BottomDialog
import header.HeaderStyle

/** The listing sheet's calls on its BottomDialog. */
fun BottomDialog.setHeaderStyle(style: HeaderStyle): BottomDialog = this

fun BottomDialog.setBackground(color: Int): BottomDialog = setBackgroundColor(color)
