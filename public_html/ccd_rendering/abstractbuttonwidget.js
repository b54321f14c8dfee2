// Buttons of com.ibm.ccd.rendering.widgets.AbstractButtonWidget that offer options: the chosen key
// goes into the button's selected value field, then the click script runs ('"' is written "|||").
// The texts come from ABSTRACTBUTTONWIDGET.

// values and keys end with -1, -1
function showDropDown(button, selectedName, values, keys, onclickJS)
{
    var labels = new Array();
    var actions = new Array();
    for (var i = 0; i < values.length && typeof values[i] == "string"; i++) {
        labels.push(values[i]);
        actions.push(dropDownAction(selectedName, keys[i], onclickJS));
    }
    showMenu(button, labels, actions, ABSTRACTBUTTONWIDGET.OPTIONS_JS);
}

function dropDownAction(selectedName, key, onclickJS)
{
    return function() {
        setEltValue(selectedName, "value", key);
        window.eval(onclickJS.split("|||").join("\""));
    };
}
