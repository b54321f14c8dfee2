// The rows of the multi-edit grid (com.ibm.ccd.content.widgets.GridRowHeader): each row header
// tells the page the field of its check box, its state icon, its link that opens the entry in
// single edit, and the state of its entry.

var g_rowStates = (typeof g_rowStates == "undefined") ? new Array() : g_rowStates;

function buildRowState(rowIndex, checkedName, iconId, linkName, state)
{
    g_rowStates[rowIndex] = { checkedName: checkedName, iconId: iconId, linkName: linkName, state: state };
}
