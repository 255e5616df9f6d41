/*
 * Serializable class with no fields or methods of its own.
 */
package com.ralvevo.haoqiu.domain.coach;

import java.io.Serializable;

public class AcademyInfo implements Serializable {

}
