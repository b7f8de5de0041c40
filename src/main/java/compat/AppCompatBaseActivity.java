package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities.
 */
public class AppCompatBaseActivity extends AppCompatActivity {
}
