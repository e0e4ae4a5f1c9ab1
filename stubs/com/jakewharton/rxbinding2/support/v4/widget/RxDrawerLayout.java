/*
 * Stand-in for rxbinding-support-v4's RxDrawerLayout, whose served artifact is built against
 * android.support.v4.widget.DrawerLayout rather than the androidx DrawerLayout the app uses. Only
 * the two calls HomeActivity makes: drawerOpen emits the drawer's current open state on
 * subscription and then each open or close of the drawer at that gravity; open returns a
 * consumer that opens the drawer for true and closes it for false.
 */
package com.jakewharton.rxbinding2.support.v4.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

public final class RxDrawerLayout {

    private RxDrawerLayout() {
    }

    @NonNull
    public static Observable<Boolean> drawerOpen(@NonNull final DrawerLayout view, final int gravity) {
        // No main-thread check on subscribe here, unlike RxBinding, which signals an error when
        // subscribed off the main thread.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                emitter.onNext(view.isDrawerOpen(gravity));
                final DrawerLayout.DrawerListener listener = new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {
                        if (((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity == gravity) {
                            emitter.onNext(true);
                        }
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {
                        if (((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity == gravity) {
                            emitter.onNext(false);
                        }
                    }
                };
                view.addDrawerListener(listener);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        view.removeDrawerListener(listener);
                    }
                });
            }
        });
    }

    @NonNull
    public static Consumer<? super Boolean> open(@NonNull final DrawerLayout view, final int gravity) {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean open) {
                if (open) {
                    view.openDrawer(gravity);
                } else {
                    view.closeDrawer(gravity);
                }
            }
        };
    }
}
