/*
 * Obtains the ChatMessageDao by passing the AppDatabase from dbProvider to
 * AppModule.provideChatMessageDao. get() resolves the database and calls the module on every
 * request, holding nothing between calls.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.database.AppDatabase;
import com.quabenor.solvera.database.ChatMessageDao;

public final class ChatMessageDaoFactory implements Provider<ChatMessageDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public ChatMessageDaoFactory(AppModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatMessageDao get() {
    return provideChatMessageDao(module, dbProvider.get());
  }

  public static ChatMessageDaoFactory create(AppModule module, Provider<AppDatabase> dbProvider) {
    return new ChatMessageDaoFactory(module, dbProvider);
  }

  public static ChatMessageDao provideChatMessageDao(AppModule instance, AppDatabase db) {
    ChatMessageDao chatMessageDao = instance.provideChatMessageDao(db);
    // A null DAO from the module raises NullPointerException here rather than reaching the code
    // that queries it.
    Preconditions.checkNotNull(chatMessageDao);
    return chatMessageDao;
  }
}
