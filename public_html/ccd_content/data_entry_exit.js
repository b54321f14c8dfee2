// Leaving a data entry screen (com.ibm.ccd.content.widgets.ItemDataEntryScreen): the widgets are
// freed on the server, and the browser asks first when entries have changes not saved
// (workListStatus, the status message of the work list).

function check_unsaved()
{
    freeTopWidgetIfMain();
    var status = getObjectByName("workListStatus");
    if (null != status && "" != status && "null" != status) return status;
}
