package com.tellerel.core.http.bean

class CommentBean : ArrayList<CommentBeanItem>()
