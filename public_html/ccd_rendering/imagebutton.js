// Colours of the buttons of com.ibm.ccd.rendering.widgets.ImageButtonWidget: the inner cell takes
// the background colour, the outer cell's border the light (top, left) and dark (bottom, right)
// colours of the state the mouse puts it in.

function colour(c)
{
    c = "" + c;
    return (0 == c.indexOf("#")) ? c : "#" + c;
}

function setImageButtonColours(mainId, superId, bgColor, highlightColor, shadowColor)
{
    var main = getElement(mainId);
    var outer = getElement(superId);
    if (null != main) main.style.backgroundColor = colour(bgColor);
    if (null != outer) {
        outer.style.borderStyle = "solid";
        outer.style.borderWidth = "1px";
        outer.style.borderTopColor = colour(highlightColor);
        outer.style.borderLeftColor = colour(highlightColor);
        outer.style.borderBottomColor = colour(shadowColor);
        outer.style.borderRightColor = colour(shadowColor);
    }
}

function dataEntryMouseOver(mainId, superId, bgColor, highlightColor, shadowColor)
{
    setImageButtonColours(mainId, superId, bgColor, highlightColor, shadowColor);
}

function dataEntryMouseDown(mainId, superId, bgColor, highlightColor, shadowColor)
{
    setImageButtonColours(mainId, superId, bgColor, highlightColor, shadowColor);
}

function dataEntryMouseOut(mainId, superId, bgColor, highlightColor, shadowColor)
{
    setImageButtonColours(mainId, superId, bgColor, highlightColor, shadowColor);
}

function dataEntryClick(mainId, superId, bgColor, highlightColor, shadowColor)
{
    setImageButtonColours(mainId, superId, bgColor, highlightColor, shadowColor);
}
