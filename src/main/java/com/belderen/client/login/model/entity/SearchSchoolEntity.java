package com.belderen.client.login.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 搜索学校返回结果
 */
public class SearchSchoolEntity extends BaseEntity<List<SchoolInfoEntity>> {
}
