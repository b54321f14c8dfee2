// Client side of com.ibm.ccd.content.widgets.CategoryPickerWidget. The widget names its fields in
// g_selectedCatIdsEltName (chosen category ids, "|" between them), g_focusCatIdsEltName (the
// category the tree is opened at) and g_catCheckBoxEltName (the check boxes of the categories).
// The texts come from CATEGORYPICKER.

// a category of the tree can be checked, like a category found by a search
CatNode.prototype.toString = function()
{
    if (!this.isSelectable) return "&nbsp;" + this.name;
    return "&nbsp;<input type='checkbox' name='" + g_catCheckBoxEltName + "' value='" + this.id + "' title='"
        + CATEGORYPICKER.SELECT_CATEGORY_JS + "'>&nbsp;" + this.name;
}

// opens the tree at the category
function refocus_this_node(id)
{
    setEltValue(g_focusCatIdsEltName, "value", id);
    submitForm();
}

function addCheckedCategoriesToSelectedList()
{
    var field = getElement(g_selectedCatIdsEltName);
    var boxes = document.getElementsByName(g_catCheckBoxEltName);
    for (var i = 0; i < boxes.length; i++) {
        if (boxes[i].checked) field.value = addToDelimited(field.value, boxes[i].value, "|");
    }
}

function deleteCategoryFromSelectedList(id)
{
    var field = getElement(g_selectedCatIdsEltName);
    field.value = deleteFromDelimited(field.value, "" + id, "|");
}
