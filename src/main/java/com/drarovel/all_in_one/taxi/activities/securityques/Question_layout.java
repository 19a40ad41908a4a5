/*
 * Shows one security question in a PlaceHolderView row and keeps what the user types into its
 * answer field. The constructor only stores the question bean, and the views are used later in
 * onResolve. SecurityQuestion reads ANSWER_VALUE from each row when the user submits.
 */
package com.drarovel.all_in_one.taxi.activities.securityques;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;

import java.util.List;

import org.json.JSONArray;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.question_layout)
public class Question_layout
{

    ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean securityQuestionsBean;
    List<ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean> security_questions;
    Context context;
    @com.sam.placer.annotations.View(R.id.question)
    TextView question;
    @com.sam.placer.annotations.View(R.id.answer)
    EditText answer;
    String question_id;
    /**
     * Stays null until the first keystroke. After that, onTextChanged replaces it with the field's
     * whole current text, so clearing the field leaves an empty string rather than null.
     */
    String ANSWER_VALUE;
    JSONArray jsonArray;
    @Position
    int position;

    public Question_layout (Context context,ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean securityQuestionsBean, List<ModelAppConfiguration.DataBean.GeneralConfigBean.SecurityQuestionsBean> security_questions)
    {
        this.context = context;
        this.securityQuestionsBean = securityQuestionsBean;
        this.security_questions = security_questions;
    }

    /**
     * Fills the row once the library has bound it. The question and answer views are used here and
     * not in the constructor.
     */
    @Resolve
    public void onResolve()
    {
        // The "" + prefix turns a null question into the text "null" instead of throwing.
        question.setText(""+securityQuestionsBean.getQuestion());
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // The full text is copied on every change, so the field always holds the latest
                // answer, not just the last edit.
                ANSWER_VALUE = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
