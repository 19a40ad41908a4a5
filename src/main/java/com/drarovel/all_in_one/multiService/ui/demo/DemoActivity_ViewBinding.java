/*
 * Binds DemoActivity's four text fields and wires three buttons to its click handlers. Each button
 * view is kept so unbind() can detach its listener. The listeners are debouncing, so a rapid
 * double tap runs the handler once. The one-argument constructor needs setContentView to have run,
 * and unbind() may run only once.
 */
package com.drarovel.all_in_one.multiService.ui.demo;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class DemoActivity_ViewBinding implements Unbinder {
    private DemoActivity target;
    /**
     * Kept only so unbind() can remove the listeners set in the constructor.
     */
    private View skipBtnView;
    private View backDemoView;
    private View demoBtnView;

    public DemoActivity_ViewBinding(DemoActivity demoActivity) {
        this(demoActivity, demoActivity.getWindow().getDecorView());
    }

    /**
     * Detaches the listeners as well as clearing fields, because each anonymous listener holds the
     * activity.
     */
    public void unbind() {
        DemoActivity demoActivity = this.target;
        if (demoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        demoActivity.demo_namel = null;
        demoActivity.demo_last = null;
        demoActivity.demo_email = null;
        demoActivity.demo_phone = null;
        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        this.skipBtnView.setOnClickListener(null);
        this.skipBtnView = null;
        this.backDemoView.setOnClickListener(null);
        this.backDemoView = null;
        this.demoBtnView.setOnClickListener(null);
        this.demoBtnView = null;
    }

    /**
     * demoActivity is final so the anonymous listeners below can capture it.
     */
    public DemoActivity_ViewBinding(final DemoActivity demoActivity, View view) {
        this.target = demoActivity;
        demoActivity.demo_namel = Utils.findRequiredViewAsType(view, R.id.demo_namel, "field 'demo_namel'", EditText.class);
        demoActivity.demo_last = Utils.findRequiredViewAsType(view, R.id.demo_last, "field 'demo_last'", EditText.class);
        demoActivity.demo_email = Utils.findRequiredViewAsType(view, R.id.demo_email, "field 'demo_email'", EditText.class);
        demoActivity.demo_phone = Utils.findRequiredViewAsType(view, R.id.demo_phone, "field 'demo_phone'", EditText.class);
        // The quoted text names the method in the error raised when this id is absent from the
        // layout.
        this.skipBtnView = Utils.findRequiredView(view, R.id.skip_btn, "method 'onCLickSkipButton'");
        this.skipBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                demoActivity.onCLickSkipButton();
            }
        });
        this.backDemoView = Utils.findRequiredView(view, R.id.back_demo, "method 'onClickBack'");
        this.backDemoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                demoActivity.onClickBack();
            }
        });
        this.demoBtnView = Utils.findRequiredView(view, R.id.demo_btn, "method 'onClickDemoButton'");
        this.demoBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                demoActivity.onClickDemoButton();
            }
        });
    }
}
