/*
 * Wraps an AutoCompleteTextView from the clearable_edit_text layout and adds a clear button. The
 * button is visible only while there is text and, after a focus change, only while the field is
 * focused. setup inflates the layout into this view, wires a click listener that empties the
 * field, a text watcher and a focus listener, then takes the hint from the fourth XML attribute.
 * The public methods forward to the inner field.
 */
package media.tool.livetrainlocation.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import media.tool.livetrainlocation.R;

public class ClearableEditText extends RelativeLayout
{
    ImageView clearButton;
    AutoCompleteTextView editText;

    private LayoutInflater inflater = null;

    /**
     * setup never runs here, so editText and clearButton stay null, and the forwarding methods and
     * listeners can't be used.
     */
    public ClearableEditText(Context context)
    {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setup(attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        setup(attrs);
    }

    private void setup(AttributeSet attrs)
    {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this RelativeLayout,
        // and findViewById below finds them.
        inflater.inflate(R.layout.clearable_edit_text, this, true);

        editText = findViewById(R.id.edittext);
        clearButton = findViewById(R.id.buttonClear);
        // Initially, the clearButton is hidden.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(new ClearClickListener(this));
        editText.addTextChangedListener(new TextChangeWatcher(this));
        editText.setOnFocusChangeListener(new ClearFocusListener(this));

        // The hint comes from the fourth XML attribute; the PNR field only takes digits.
        editText.setHint(attrs.getAttributeValue(3));
        // Only this exact hint text switches the field to numeric input. Any other hint leaves the
        // layout's input type in place.
        if (attrs.getAttributeValue(3).equals("Enter 10 digit PNR no"))
        {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }

    public Editable getText()
    {
        // Returns the field's live Editable, not a copy, so edits to it change the field.
        return editText.getText();
    }

    /**
     * Completions come from the inner AutoCompleteTextView, which uses this adapter.
     */
    public void setAdapter(ArrayAdapter adapter)
    {
        editText.setAdapter(adapter);
    }

    public void setError(String s)
    {
        editText.setError(s);
    }

    public void setText(String s)
    {
        editText.setText(s);
    }

    class ClearClickListener implements OnClickListener
    {
        private ClearableEditText owner = null;

        ClearClickListener(ClearableEditText owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(View view)
        {
            // Emptying the text fires onTextChanged in TextChangeWatcher, which then hides the
            // button.
            owner.editText.setText("");
        }
    }

    class TextChangeWatcher implements TextWatcher
    {

        private ClearableEditText owner = null;

        TextChangeWatcher(ClearableEditText owner)
        {
            this.owner = owner;
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // This runs on every edit whatever the focus, so typing shows the button and deleting
            // the last character hides it.
            if (s.length() > 0)
                owner.clearButton.setVisibility(View.VISIBLE);
            else
                owner.clearButton.setVisibility(View.INVISIBLE);
        }
    }

    class ClearFocusListener implements OnFocusChangeListener
    {
        private ClearableEditText owner = null;

        ClearFocusListener(ClearableEditText owner)
        {
            this.owner = owner;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // When focus is gained the button shows only if text exists. When focus is lost it is
            // always hidden.
            owner.clearButton.setVisibility((hasFocus && (owner.editText.getText().length() > 0)) ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }
}
