package com.drarovel.all_in_one.common;

import android.content.Context;

import unnamed.MemberInjector;
import unnamed.Provider2;

public final class MyApplication_MembersInjector implements MemberInjector<MyApplication> {
    private final Provider2<Context> contextProvider;

    private MyApplication_MembersInjector(Provider2<Context> provider2) {
        this.contextProvider = provider2;
    }

    public static MemberInjector<MyApplication> create(Provider2<Context> provider2) {
        return new MyApplication_MembersInjector(provider2);
    }

    /**
     * Writes the Context straight into the field, so MyApplication.context must stay visible to
     * this package.
     */
    public static void injectContext(MyApplication myApplication, Context context) {
        myApplication.context = context;
    }

    @Override
    public void injectMembers(MyApplication myApplication) {
        // Asks the provider on every injection and stores whatever it returns then.
        MyApplication_MembersInjector.injectContext(myApplication, this.contextProvider.get());
    }
}
