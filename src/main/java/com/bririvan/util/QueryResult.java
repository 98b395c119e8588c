package com.bririvan.util;

/**
 * 쿼리 하나의 결과
 */
public class QueryResult extends ResponseData {
}
