// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces): an option that
// supplies its own text for the picker; other options are shown with String.valueOf.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
