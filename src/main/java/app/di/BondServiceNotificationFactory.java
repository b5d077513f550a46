/*
 * Supplies the NotificationBus from AppModule.provideBondServiceNotification, which takes no
 * arguments, so get() needs only the stored module. Each call asks the module again, and a null
 * answer is rejected with a NullPointerException. A single shared bus can only come from the
 * module or from an outer scope.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.helpers.NotificationBus;

public final class BondServiceNotificationFactory implements Provider<NotificationBus> {
  private final AppModule module;

  public BondServiceNotificationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationBus get() {
    return provideBondServiceNotification(module);
  }

  public static BondServiceNotificationFactory create(AppModule module) {
    return new BondServiceNotificationFactory(module);
  }

  public static NotificationBus provideBondServiceNotification(AppModule instance) {
    NotificationBus notificationBus = instance.provideBondServiceNotification();
    Preconditions.checkNotNull(notificationBus);
    return notificationBus;
  }
}
