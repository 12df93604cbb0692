/*
 * Shows the rows of a database cursor as a clickable list. newView inflates each row view once,
 * attaching a ViewHolder as its tag and one shared click listener. bindView refills that view
 * whenever it is reused, choosing its background and text color and storing the cursor position in
 * the holder. A click reads the holder back from the view's tag and passes that position to the
 * optional callback.
 */
package ua.torvevik.clipboard.database;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import ua.torvevik.fullkeyboard.R;

public class CliperAdapter extends CursorAdapter {

    private static final String TAG = "FK-CliperAdapter";
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * One listener instance serves every row; it finds the clicked row through the view's tag, so
     * it keeps no per-row state.
     */
    private final View.OnClickListener ITEM_CLICK_LISTENER;

    public CliperAdapter(Context context, Cursor c, int flags, AdapterCallBack callback) {
        super(context, c, flags);
        this.ITEM_CLICK_LISTENER = new ItemClickListener();
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCallback = callback;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag is set in newView, so every view reaching here already carries a holder.
        ViewHolder holder = (ViewHolder) view.getTag();
        // alternate row backgrounds
        if(cursor.getPosition() % 2 == 1) {
            // setBackground exists only from API 16; older versions fall back to the deprecated
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(context.getResources().getDrawable(R.drawable.cliper_one_row_bg));
            } else {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cliper_one_row_bg));
            }
        } else
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(context.getResources().getDrawable(R.drawable.cliper_two_row_bg));
            } else {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cliper_two_row_bg));
            }
        }
        // Any value above zero counts as fixed; getColumnIndexOrThrow throws if the cursor lacks
        // the column.
        boolean fixed = cursor.getInt(cursor.getColumnIndexOrThrow("fixed")) > 0;
        if(fixed) {
            holder.tvBody.setTextColor(context.getResources().getColor(R.color.textRowBlocked));
        } else {
            holder.tvBody.setTextColor(context.getResources().getColor(R.color.textColorPrimaryDark));
        }
        holder.tvBody.setText(cursor.getString(cursor.getColumnIndexOrThrow("body")));
        // The row's cursor position, not a database key, so the callback receives the
        // clicked row's index in the list.
        holder.position = cursor.getPosition();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.cliper_row_list, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.tvBody = view.findViewById(R.id.clipBody);
        view.setOnClickListener(ITEM_CLICK_LISTENER);
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        TextView tvBody;
        int position;
    }

    class ItemClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // The position is the one bindView last stored for this reused view.
            ViewHolder holder = (ViewHolder) v.getTag();
            if(mCallback != null) {
                mCallback.doClickView(holder.position);
            }
        }
    }

    public interface AdapterCallBack {
        public void doClickView(int position);
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    private AdapterCallBack mCallback;
}
