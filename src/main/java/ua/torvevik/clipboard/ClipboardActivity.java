/*
 * Lists the clips passed in the launching intent as parallel "body" and "fixed" arrays, copied
 * into an in-memory cursor whose _id is the row index. A tap makes the adapter call doClickView,
 * which reads that row's body back from the same cursor and toasts it.
 */
package ua.torvevik.clipboard;

import android.app.ListActivity;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.widget.Toast;

import ua.torvevik.clipboard.database.CliperAdapter;

public class ClipboardActivity extends ListActivity implements CliperAdapter.AdapterCallBack {

    private static final String TAG = "FK-ClipboardActivity";
    private MatrixCursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] body = getIntent().getStringArrayExtra("body");
        int[] fixed = getIntent().getIntArrayExtra("fixed");
        mCursor = new MatrixCursor(new String[]{"_id", "body", "fixed"});
        // A missing "body" gives an empty list, but "fixed" must be at least as long as "body" or
        // this loop throws.
        for(int i = 0; body != null && i < body.length; i++) {
            mCursor.addRow(new Object[]{i, body[i], fixed[i]});
        }
        setListAdapter(new CliperAdapter(this, mCursor, 0, this));
    }

    @Override
    public void doClickView(int position) {
        // Column 1 is "body", by the column order set when the cursor was made.
        mCursor.moveToPosition(position);
        Toast.makeText(this, mCursor.getString(1), Toast.LENGTH_SHORT).show();
    }
}
