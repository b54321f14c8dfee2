// Popup of a PopUpInputCtrl; the popup finds the control's field through opener.pop_up_input_ctrl__handle.
var pop_up_input_ctrl__handle = null;
function pop_up_input_ctrl__popup(handle, url, name, width, height, left, top, resizable, scroll) {
  pop_up_input_ctrl__handle = handle;
  window.open(url, name, 'width=' + width + ',height=' + height + ',left=' + left + ',top=' + top +
    ',resizable=' + resizable + ',scrollbars=' + scroll);
}
