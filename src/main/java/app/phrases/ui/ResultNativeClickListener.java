/*
 * Inherits onClick unchanged, so a tap on the native text plays the row's sound just as a tap on
 * the foreign text does.
 */
package app.phrases.ui;

public class ResultNativeClickListener extends ResultForeignClickListener {

    public ResultNativeClickListener(ResultsAdapter adapterClass, ResultsAdapter.ResultViewHolder holderClass) {
        super(adapterClass, holderClass);
    }
}
