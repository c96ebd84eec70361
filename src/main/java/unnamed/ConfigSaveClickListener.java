/*
 * Saves a new connection entry from a dialog when its button is clicked. The protocol spinner
 * position selects one of three branches: 0, 1, or any other value. Each branch validates its
 * inputs and builds a JSONObject whose keys and fixed values come from StringCodec.decode. It
 * appends that object to an array in the client's config JSON, then rewrites the config file with
 * the encrypted, two-space-indented text of the whole config. After a successful write it shows a
 * toast, dismisses the dialog, reloads the client's configs and selects the entry with the saved
 * name; validation and save errors end in a toast and leave the dialog open.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;

import prince.open.vpn.activities.OpenVPNClient;

public final class ConfigSaveClickListener implements View.OnClickListener {
    /**
     * Activity that supplies primaryInput, secondaryInput, the config JSON, the files directory,
     * the reloaded configs list and the spinner to select in.
     */
    public final OpenVPNClient client;
    /**
     * Entry name; every branch requires it, and after reload it is used to find and select the new
     * entry.
     */
    public final EditText nameField;
    public final Spinner protocolSpinner;
    public final EditText passwordField;
    /**
     * Its text is stored as ovpnData in branch 0 and as peers in the last branch; branch 1 never
     * reads it.
     */
    public final EditText hostField;
    /**
     * When checked, the password and hostField text may be empty, and two fixed decoded values are
     * stored in their place.
     */
    public final Switch authSwitch;
    /**
     * Position 0 picks one routing key and value; any other position picks the alternative pair.
     */
    public final Spinner modeSpinner;
    /**
     * Dismissed only after a successful save, so a failure keeps the user's input on screen.
     */
    public final AlertDialog dialog;

    /**
     * Only stores references; onClick dereferences them without null checks, so each one must be
     * non-null for any branch that uses it.
     */
    public ConfigSaveClickListener(OpenVPNClient client,
                                   EditText nameField,
                                   Spinner protocolSpinner,
                                   EditText passwordField,
                                   EditText hostField,
                                   Switch authSwitch,
                                   Spinner modeSpinner,
                                   AlertDialog dialog) {
        this.client = client;
        this.nameField = nameField;
        this.protocolSpinner = protocolSpinner;
        this.passwordField = passwordField;
        this.hostField = hostField;
        this.authSwitch = authSwitch;
        this.modeSpinner = modeSpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every failure path sets status and falls through to the single showToast at the end,
        // while every success path returns early.
        String status;
        String name = this.nameField.getText().toString();

        // The name check runs before any protocol branch, so an empty name exits with its own
        // message whatever protocol is selected.
        if (name.isEmpty()) {
            status = StringCodec.decode(5582491717095848374L);
            client.showToast(status);
            return;
        }

        int selectedProtocol = protocolSpinner.getSelectedItemPosition();

        // Branch 0 takes the host from the client's primaryInput rather than from hostField.
        if (selectedProtocol == 0) {
            String host = client.primaryInput.getText().toString();
            String password = this.passwordField.getText().toString();
            String ovpnData = this.hostField.getText().toString();

            // The host is always required, while password and ovpnData are required only while the
            // switch is off. Example: host "h" with an empty password passes when the switch is on
            // and fails when it is off.
            if (host.isEmpty() || (password.isEmpty() && !authSwitch.isChecked()) || (ovpnData.isEmpty() && !authSwitch.isChecked())) {
                status = StringCodec.decode(5582491626901535158L);
            } else {
                JSONObject jsonObject = new JSONObject();

                // Any exception thrown here, whether from a JSON put, from opening or writing the
                // file, or from reloading, becomes the failure status below instead of
                // propagating.
                try {
                    jsonObject.put(StringCodec.decode(5582491502347483574L), name);

                    jsonObject.put(StringCodec.decode(5582491442217941430L), host);
                    jsonObject.put(StringCodec.decode(5582491407858203062L), StringCodec.decode(5582491373498464694L));

                    // With the switch off, the typed password and ovpnData are stored; with it on,
                    // fixed decoded values go under the same two keys.
                    if (!authSwitch.isChecked()) {
                        jsonObject.put(StringCodec.decode(5582491369203497398L), password);
                        jsonObject.put(StringCodec.decode(5582491347728660918L), ovpnData);
                    } else {
                        jsonObject.put(StringCodec.decode(5582491326253824438L), StringCodec.decode(5582491304778987958L));
                        jsonObject.put(StringCodec.decode(5582491274714216886L), StringCodec.decode(5582491253239380406L));
                    }

                    // Five fixed pairs are written into every branch-0 entry whatever the input.
                    jsonObject.put(StringCodec.decode(5582491231764543926L), StringCodec.decode(5582491197404805558L));
                    jsonObject.put(StringCodec.decode(5582491193109838262L), StringCodec.decode(5582491158750099894L));
                    jsonObject.put(StringCodec.decode(5582491072850753974L), StringCodec.decode(5582491042785982902L));
                    jsonObject.put(StringCodec.decode(5582491021311146422L), StringCodec.decode(5582490995541342646L));
                    jsonObject.put(StringCodec.decode(5582490969771538870L), StringCodec.decode(5582490944001735094L));

                    String routingKey;
                    String routingValue;
                    if (modeSpinner.getSelectedItemPosition() == 0) {
                        routingKey = StringCodec.decode(5582490913936964022L);
                        routingValue = StringCodec.decode(5582490875282258358L);
                    } else {
                        routingKey = StringCodec.decode(5582490845217487286L);
                        routingValue = StringCodec.decode(5582490806562781622L);
                    }
                    jsonObject.put(routingKey, routingValue);

                    // The entry is appended to the array under a decoded key of the object
                    // returned by getConfigJson. getJSONArray throws if that key is missing or
                    // does not hold an array, which lands in the catch below.
                    JSONObject configJson = client.getConfigJson();
                    configJson.getJSONArray(StringCodec.decode(5582490776498010550L)).put(jsonObject);

                    // The whole config is written, not only the new entry, and FileOutputStream
                    // truncates any existing file at this path.
                    File configFile = new File(client.getFilesDir().getAbsolutePath() + StringCodec.decode(5582490737843304886L));
                    OutputStream fos = new FileOutputStream(configFile);
                    String configText = configJson.toString(2);
                    String encrypted = null;
                    // Exceptions from encrypt are swallowed here, so they never reach the outer
                    // catch directly.
                    try {
                        encrypted = CipherUtils.encrypt(configText, CipherUtils.key);
                    } catch (Exception ignored) {
                    }
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    fos.write(encrypted.getBytes());
                    fos.flush();
                    fos.close();

                    // Reload must come before the search below, which reads client.configs as
                    // rebuilt by reloadConfigs.
                    client.showToast(StringCodec.decode(5582490673418795446L));
                    dialog.dismiss();
                    client.reloadConfigs();

                    // Every entry is checked; if several share the name, setSelection runs for
                    // each match and the last one stays selected.
                    for (int i = 0; i < client.configs.size(); i++) {
                        if (name.equals(client.configs.get(i).getString(StringCodec.decode(5582490561749645750L)))) {
                            client.configSpinner.setSelection(i);
                        }
                    }
                    // Returning here keeps the final showToast for failures only.
                    return;
                } catch (Exception e) {
                    // The message is the decoded prefix plus the exception message; a null message
                    // shows up as the text "null".
                    status = StringCodec.decode(5582490501620103606L) + e.getMessage();
                }
            }
        } else if (selectedProtocol == 1) {
            // Branch 1 stores only the name and the link from primaryInput; it does not read
            // authSwitch, passwordField or hostField.
            String vlessLink = client.primaryInput.getText().toString();

            if (name.isEmpty() || vlessLink.isEmpty()) {
                status = StringCodec.decode(5582490424310692278L);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringCodec.decode(5582490299756640694L), name);

                    // Fixed pairs for this branch, with the link stored under its own key among
                    // them.
                    jsonObject.put(StringCodec.decode(5582490239627098550L), StringCodec.decode(5582490205267360182L));
                    jsonObject.put(StringCodec.decode(5582490200972392886L), vlessLink);
                    jsonObject.put(StringCodec.decode(5582490166612654518L), StringCodec.decode(5582490145137818038L));
                    jsonObject.put(StringCodec.decode(5582490140842850742L), StringCodec.decode(5582490119368014262L));
                    jsonObject.put(StringCodec.decode(5582490115073046966L), StringCodec.decode(5582490080713308598L));
                    jsonObject.put(StringCodec.decode(5582490076418341302L), StringCodec.decode(5582490042058602934L));
                    jsonObject.put(StringCodec.decode(5582489960454224310L), StringCodec.decode(5582489930389453238L));
                    jsonObject.put(StringCodec.decode(5582489913209584054L), StringCodec.decode(5582489887439780278L));
                    jsonObject.put(StringCodec.decode(5582489861669976502L), StringCodec.decode(5582489835900172726L));

                    String routingKey;
                    String routingValue;
                    // Same routing choice as branch 0, using this branch's own decoded keys and
                    // values.
                    if (modeSpinner.getSelectedItemPosition() == 0) {
                        routingKey = StringCodec.decode(5582489805835401654L);
                        routingValue = StringCodec.decode(5582489767180695990L);
                    } else {
                        routingKey = StringCodec.decode(5582489737115924918L);
                        routingValue = StringCodec.decode(5582489698461219254L);
                    }
                    jsonObject.put(routingKey, routingValue);

                    // From here the save, reload and reselect steps match branch 0.
                    JSONObject configJson = client.getConfigJson();
                    configJson.getJSONArray(StringCodec.decode(5582489668396448182L)).put(jsonObject);

                    File configFile = new File(client.getFilesDir().getAbsolutePath() + StringCodec.decode(5582489629741742518L));
                    OutputStream fos = new FileOutputStream(configFile);
                    String configText = configJson.toString(2);
                    String encrypted = null;
                    try {
                        encrypted = CipherUtils.encrypt(configText, CipherUtils.key);
                    } catch (Exception ignored) {
                    }
                    fos.write(encrypted.getBytes());
                    fos.flush();
                    fos.close();

                    client.showToast(StringCodec.decode(5582489565317233078L));
                    dialog.dismiss();
                    client.reloadConfigs();

                    for (int i = 0; i < client.configs.size(); i++) {
                        if (name.equals(client.configs.get(i).getString(StringCodec.decode(5582489453648083382L)))) {
                            client.configSpinner.setSelection(i);
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Failure text for branch 1, built the same way as in branch 0.
                    status = StringCodec.decode(5582489393518541238L) + e.getMessage();
                }
            }
        } else {
            // Runs for any protocol position other than 0 and 1, including a spinner with no
            // selection, whose position is -1.
            String localIp = this.client.secondaryInput.getText().toString();
            String host = this.client.primaryInput.getText().toString();
            String password = this.passwordField.getText().toString();
            String peers = this.hostField.getText().toString();

            // Adds localIp to the required fields; as in branch 0, the switch relaxes only the
            // password and peers checks.
            if (host.isEmpty() || (password.isEmpty() && !authSwitch.isChecked()) || (peers.isEmpty() && !authSwitch.isChecked()) || localIp.isEmpty()) {
                status = StringCodec.decode(5582489316209129910L);
            } else {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put(StringCodec.decode(5582489191655078326L), name);
                    // The stored address joins host and localIp with a decoded separator between
                    // them.
                    jsonObject.put(StringCodec.decode(5582489131525536182L), host + StringCodec.decode(5582489097165797814L) + localIp);
                    jsonObject.put(StringCodec.decode(5582489088575863222L), StringCodec.decode(5582489054216124854L));

                    // Same switch rule as branch 0, with the hostField text stored as peers.
                    if (!authSwitch.isChecked()) {
                        jsonObject.put(StringCodec.decode(5582489049921157558L), password);
                        jsonObject.put(StringCodec.decode(5582489028446321078L), peers);
                    } else {
                        jsonObject.put(StringCodec.decode(5582489006971484598L), StringCodec.decode(5582488985496648118L));
                        jsonObject.put(StringCodec.decode(5582488955431877046L), StringCodec.decode(5582488933957040566L));
                    }

                    jsonObject.put(StringCodec.decode(5582488916777171382L), StringCodec.decode(5582488882417433014L));
                    jsonObject.put(StringCodec.decode(5582488878122465718L), StringCodec.decode(5582488843762727350L));
                    jsonObject.put(StringCodec.decode(5582488736388544950L), StringCodec.decode(5582488706323773878L));
                    jsonObject.put(StringCodec.decode(5582488684848937398L), StringCodec.decode(5582488659079133622L));
                    jsonObject.put(StringCodec.decode(5582488637604297142L), StringCodec.decode(5582488611834493366L));

                    String routingKey;
                    String routingValue;
                    if (modeSpinner.getSelectedItemPosition() == 0) {
                        routingKey = StringCodec.decode(5582488581769722294L);
                        routingValue = StringCodec.decode(5582488543115016630L);
                    } else {
                        routingKey = StringCodec.decode(5582488513050245558L);
                        routingValue = StringCodec.decode(5582488474395539894L);
                    }
                    jsonObject.put(routingKey, routingValue);

                    // Same save sequence as the other branches.
                    JSONObject configJson = client.getConfigJson();
                    configJson.getJSONArray(StringCodec.decode(5582488444330768822L)).put(jsonObject);

                    File configFile = new File(client.getFilesDir().getAbsolutePath() + StringCodec.decode(5582488405676063158L));
                    OutputStream fos = new FileOutputStream(configFile);
                    String configText = configJson.toString(2);
                    String encrypted = null;
                    try {
                        encrypted = CipherUtils.encrypt(configText, CipherUtils.key);
                    } catch (Exception ignored) {
                    }
                    fos.write(encrypted.getBytes());
                    fos.flush();
                    fos.close();

                    client.showToast(StringCodec.decode(5582488341251553718L));
                    dialog.dismiss();
                    client.reloadConfigs();

                    for (int i = 0; i < client.configs.size(); i++) {
                        if (name.equals(client.configs.get(i).getString(StringCodec.decode(5582488229582404022L)))) {
                            client.configSpinner.setSelection(i);
                        }
                    }
                    return;
                } catch (Exception e) {
                    status = StringCodec.decode(5582488169452861878L) + e.getMessage();
                }
            }
        }
        client.showToast(status);
    }
}
