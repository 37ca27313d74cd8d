package best.dp.and.status.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Common base of the app's screens: onCreate finds the views, fills them and then attaches the
 * listeners.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
        initValues();
        initListeners();
    }

    protected abstract void initComponents();

    protected abstract void initValues();

    protected abstract void initListeners();
}
