/*
 * Declares one entry point that injects dependencies into a ChatPhotoSendActivity.
 */
package com.quabenor.solvera;

public interface ChatPhotoSendComponent {
  void injectChatPhotoSendActivity(ChatPhotoSendActivity activity);
}
