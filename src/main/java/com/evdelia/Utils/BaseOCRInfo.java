package com.evdelia.Utils;

import com.evdelia.modle.bean.OCRIdCardBean;

/**
 * Callback for the ID-card OCR request.
 */
public interface BaseOCRInfo {
    void doRequestSuccess(String msg, OCRIdCardBean bean);

    void doRequestFall(String msg, OCRIdCardBean bean);
}
