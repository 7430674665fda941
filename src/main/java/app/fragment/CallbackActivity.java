package app.fragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The host activity that the activity components are created with (ActivityComponent.create):
 * they start activities and transitions through it.
 */
public abstract class CallbackActivity extends AppCompatActivity {
}
