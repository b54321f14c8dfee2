// Popups of SelectSpecAttrCtrl and SelectItemByBrowsingCtrl; the popup reads its targets from dialogArguments.
function openTrigoPopupWin(url) {
  var win = window.open(url, 'trigo_popup', 'width=600,height=500,resizable=yes,scrollbars=yes');
  win.dialogArguments = new Object();
  return win;
}
function openAttrSelectWin(url, valueField, ctrl) {
  var win = openTrigoPopupWin(url);
  win.dialogArguments['value_field'] = valueField;
  win.dialogArguments['ctrl'] = ctrl;
  return win;
}
function getSelectedValue(select) {
  return select.options ? select.options[select.selectedIndex] : select;
}
