// Client side of com.ibm.ccd.content.widgets.SpecPickerWidget. The widget names its fields in
// g_selectedSpecIdsEltName (chosen spec ids, "|" between them) and g_specCheckBoxEltName (the check
// boxes of the specs found).

function addCheckedSpecsToSelectedList()
{
    var field = getElement(g_selectedSpecIdsEltName);
    var boxes = document.getElementsByName(g_specCheckBoxEltName);
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].checked) field.value = addToDelimited(field.value, boxes[i].value, "|");
    }
}

function deleteSpecFromSelectedList(id)
{
    var field = getElement(g_selectedSpecIdsEltName);
    field.value = deleteFromDelimited(field.value, "" + id, "|");
}
