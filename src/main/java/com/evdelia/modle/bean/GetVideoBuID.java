package com.evdelia.modle.bean;

/**
 * Reply of getExamByVideoId; nobody reads more than BaseBean's fields.
 */
public class GetVideoBuID extends BaseBean {
}
