/*
 * Presenter for one speed-test result row. It keeps the current value, display text, progress and
 * error message, and render pushes them into the bound views. bindRunning and bindFinished attach
 * the views with a duration or rate formatter and an inverted or normal bar; until one of them
 * runs, render does nothing. reset, showRunning, updateProgress and updateFromResult change the
 * state, the last two from a ManagedTask, and then redraw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.solravik.floq.ui.R;
import de.solravik.floq.ui.tst.NCQAuiTstDataBarHorSimple;
import de.solravik.floq.ui.tst.NCQAuiTstDataProgr;

final class TestResultDisplay
{
    final SpeedTestFragment2 host;

    UnitFormatter formatter;

    TextView labelView;
    TextView valueView;
    TextView messageView;
    ImageView imageView;
    NCQAuiTstDataProgr progressBar;
    NCQAuiTstDataBarHorSimple barView;
    DoubleParam barState;

    String errorMessage;
    int progress;

    double value;
    String valueText;

    TestResultDisplay(final SpeedTestFragment2 host)
    {
        this.host = host;
        this.progress = 0;
        // The reset value is -Double.MAX_VALUE, the lowest double, paired with the undefined text.
        value = -Double.MAX_VALUE;
        valueText = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);
    }

    private void bind(final UnitFormatter formatter, 
        final TextView labelView, final TextView txtView, final TextView msgView, 
        final ImageView imgView, final NCQAuiTstDataProgr bar01, final NCQAuiTstDataBarHorSimple bar, 
        final DoubleParam barState, final boolean reversed)
    {
        this.formatter = formatter;
        this.labelView = labelView;
        this.valueView = txtView;
        this.messageView = msgView;
        this.imageView = imgView;
        this.progressBar = bar01;
        this.barView = bar;
        this.barState = barState;
        // The running binding passes true and the finished binding passes false.
        this.barView.setInverted(reversed);

        // Nothing in this class makes the image visible; bind and reset both hide it.
        this.imageView.setVisibility(View.INVISIBLE);
        this.render(false);
    }

    final void updateFromResult(final ManagedTask task)
    {
        // The average rate is formatted with the bound formatter, so a bind method must have run
        // before results arrive.
        this.value = task.getStatus().avgRate();
        this.valueText = formatter.format(value);

        // In debug the task's raw error message is shown, otherwise a generic text with the task
        // name. Without an error the previous message is kept.
        if (task.getError() != null)
        {
            if (AppSession.isDebug())
                this.errorMessage = task.getError().getMessage();
            else
                this.errorMessage = ResourceUtils.getString(R.string.NCQA_TEST_EXECUTE_ERROR, task.getName());
        }

        // Progress becomes 100 only for a task that neither failed nor has an error; otherwise it
        // keeps its last value.
        if ((!task.isFailed()) && (task.getError() == null))
            this.progress = 100;

        render(false);
    }

    void reset()
    {
        this.errorMessage = null;
        this.progress = 0;
        this.value = -Double.MAX_VALUE;
        this.valueText = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);
        // imageView is null until bind runs, so before binding only the fields are reset.
        if (this.imageView != null)
        {
            imageView.setVisibility(View.INVISIBLE);
            this.render(false);
        }
    }

    void updateProgress(final ManagedTask task)
    {
        final double value01 = task.getStatus().avgRate();
        progress = task.getRetries();
        valueText = formatter.format(value01);

        // For a NetTest the bar value only follows once status durationMs() exceeds 1000; the text
        // updates at once.
        if (task instanceof NetTest)
        {
            if (task.getStatus().durationMs() > 1000)
                this.value = value01;
        }
        else
            this.value = value01;

        // While the task is still running, render leaves out setFinish on both bars.
        render(task.isRunning());
    }

    void bindRunning(final TextView testLabel, final TextView testOut, final TextView message, 
        final ImageView finishImage, final NCQAuiTstDataProgr progr, 
        final NCQAuiTstDataBarHorSimple bar, final DoubleParam barState)
    {
        bind(new DurationFormatter(), testLabel, testOut, message, finishImage, progr, bar, barState, true);
    }

    void render(final boolean running)
    {
        // labelView is set only by bind, so this check skips all drawing until views are attached.
        if (this.labelView != null)
        {
            this.valueView.setText(valueText);

            this.progressBar.setProgress(progress);
            this.barView.setValue(value);
            // After each value is set, the bar's current maximum is copied into the shared
            // barState.
            this.barState.value = barView.getMaxValue();
            if (!running)
            {
                this.barView.setFinish();
                this.progressBar.setFinish();
            }
            this.barView.invalidate();
            this.progressBar.invalidate();
            // A null or empty message hides the message view with GONE, so it takes no layout
            // space.
            if (!IoUtils.isEmpty(errorMessage))
            {
                messageView.setText(errorMessage);
                messageView.setVisibility(View.VISIBLE);
            }
            else
                messageView.setVisibility(View.GONE);
        }
    }

    void showRunning()
    {
        this.errorMessage = null;
        // Unlike reset, which sets progress 0 and value -Double.MAX_VALUE, this sets progress 1
        // and value -1 and draws in running mode.
        this.progress = 1;
        this.value = -1;
        this.valueText = ResourceUtils.getString(R.string.NCQA_UI_TOOLS_FRMT_TXT_UNDEF);
        this.render(true);
    }

    void bindFinished(final TextView testLabel, final TextView testOut, final TextView message, 
        final ImageView finishImage, final NCQAuiTstDataProgr progr, 
        final NCQAuiTstDataBarHorSimple sbarUpload, final DoubleParam paramUpload)
    {
        bind(new RateFormatter(), testLabel, testOut, message, finishImage, progr, sbarUpload, paramUpload, false);
    }
}
