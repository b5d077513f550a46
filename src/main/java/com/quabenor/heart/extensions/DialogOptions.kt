/*
 * Carries the texts and the confirm action that showDialog puts into its AlertDialog.
 */
package com.quabenor.heart.extensions

data class DialogOptions(
  var title: String,
  var message: String?,
  var confirmValue: String,
  var cancelValue: String,
  var lambdaForConfirm: () -> Any = {},
)
