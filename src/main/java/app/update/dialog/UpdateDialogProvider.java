/*
 * Holds the DialogShower used for update prompts: a DefaultDialogShower unless code reassigns the
 * public static field.
 */
package app.update.dialog;

import app.update.dialog.impl.DefaultDialogShower;

public class UpdateDialogProvider {
    public static DialogShower dialogShower = new DefaultDialogShower();


    public static DialogShower getDialogShower() {
        return dialogShower;
    }

}
