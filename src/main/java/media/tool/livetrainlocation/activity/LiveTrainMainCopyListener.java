/*
 * Copies the current text of LiveTrainMainActivity's infoText to the clipboard, keeps it in the
 * activity's copiedText field and confirms with a short toast.
 */
package media.tool.livetrainlocation.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class LiveTrainMainCopyListener implements View.OnClickListener {


    final LiveTrainMainActivity activity;
    LiveTrainMainCopyListener(LiveTrainMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.copiedText = activity.infoText.getText().toString();
        // Uses the older android.text.ClipboardManager, whose setText takes plain text; the system
        // service is cast to that type.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(activity.copiedText);
        Toast.makeText(activity, "Text Copied successfully",Toast.LENGTH_SHORT).show();
    }
}
