// Pager buttons (PagerCtrl): each check sets the page index field and returns true when the form is to be submitted.
function pagerCtrl_set(field, index, first, size) {
  if (isNaN(index) || index < first || index > first + size - 1) return false;
  field.value = index;
  return true;
}
function pagerCtrl_first(field, go, first, size, ff, index) { return index != first && pagerCtrl_set(field, first, first, size); }
function pagerCtrl_backwardn(field, go, first, size, ff, index) { return index != first && pagerCtrl_set(field, Math.max(first, index - ff), first, size); }
function pagerCtrl_previous(field, go, first, size, ff, index) { return pagerCtrl_set(field, index - 1, first, size); }
function pagerCtrl_next(field, go, first, size, ff, index) { return pagerCtrl_set(field, index + 1, first, size); }
function pagerCtrl_forwardn(field, go, first, size, ff, index) { return index != first + size - 1 && pagerCtrl_set(field, Math.min(first + size - 1, index + ff), first, size); }
function pagerCtrl_last(field, go, first, size, ff, index) { return index != first + size - 1 && pagerCtrl_set(field, first + size - 1, first, size); }
function pagerCtrl_goto(field, go, first, size, ff, index) {
  return pagerCtrl_set(field, parseInt((go != null && typeof go == 'object') ? go.value : go, 10), first, size);
}
