# No use statement: the goal loads the file into its db.

-- a line comment; with the delimiter inside
create table t (id int auto_increment primary key, v varchar(50)); /* a block comment; too */
insert into t (v) values ('a;b'), ('it''s'), ('don\'t'), ("say ""hi"""), ("a \"quote\"");
insert into t (v) values ('x -- y # z /* w */');

DELIMITER $$
create procedure fill()
begin
  insert into t (v) values ('from; procedure');
  insert into t (v) values ('twice');
end$$
delimiter ;

call fill();
