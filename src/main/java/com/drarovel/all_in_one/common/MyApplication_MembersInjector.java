/*
 * Sets the context field of a MyApplication that already exists. create wraps a Context provider,
 * and injectMembers passes the provider's value to injectContext, which assigns the field
 * directly.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
    private final Provider<Context> contextProvider;

    private MyApplication_MembersInjector(Provider<Context> provider2) {
        this.contextProvider = provider2;
    }

    public static MembersInjector<MyApplication> create(Provider<Context> provider2) {
        return new MyApplication_MembersInjector(provider2);
    }

    public static void injectContext(MyApplication myApplication, Context context) {
        myApplication.context = context;
    }

    @Override
    public void injectMembers(MyApplication myApplication) {
        // Asks the provider on every call, so whatever instance it returns at that moment is the
        // one stored.
        MyApplication_MembersInjector.injectContext(myApplication, this.contextProvider.get());
    }
}
